/*
 * Stores the app's session, user and filter settings in one private SharedPreferences file, with a
 * static getter and setter pair per key. Each public accessor passes the static ScoopApp.context
 * to a private helper, which opens the file named PREF_NAME and reads or writes one value, so that
 * context must be set before any accessor runs. Strings read back as an empty string when absent
 * and ints as 0, so callers should test for "" rather than null.
 */
package com.zaldetec.scoop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldetec.scoop.ScoopApp;

public class Preferences {
    /**
     * Name of the preferences file; ScoopConfig.PACKAGE_NAME holds the same string.
     */
    public static final String PREF_NAME = "com.zaldetec.scoop";
    /**
     * Keys under which each value is stored; renaming one leaves values already saved under the
     * old key unread, so its getter returns the default.
     */
    private static final String FILTER_ID = "filter_id";
    private static final String ACTIVITY_FILTER_ID = "activity_filter_id";
    private static final String COMMENT_FILTER_ID = "comment_filter_id";
    private static final String TASK_FILTER_ID = "task_filter_id";
    private static final String COMPANY_ID = "last_company_id";
    public static final String CURRENT_USER_ID = "current_user_id";
    public static final String CURRENT_USER_EMAIL = "current_user_email";
    private static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_ID = "device_id";
    public static final String ACCESS_TOKEN_KEY = "access_token";
    /**
     * The expiry is kept as a string, like every value here except the code version, so any
     * parsing happens in the caller.
     */
    public static final String ACCESS_TOKEN_EXPIRY = "access_expiry";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    private static final String SYNCED_AT = "synced_at";
    private static final String CODE_VERSION = "code_version";

    public static String getDefaultScoopFilterId() {
        return getStringPreference(ScoopApp.context, FILTER_ID);
    }

    public static void setDefaultScoopFilterId(String filter) {
        setStringPreference(ScoopApp.context, FILTER_ID, filter);
    }

    public static String getDefaultActivityFilterId() {
        return getStringPreference(ScoopApp.context, ACTIVITY_FILTER_ID);
    }

    public static void setDefaultActivityFilterId(String filter) {
        setStringPreference(ScoopApp.context, ACTIVITY_FILTER_ID, filter);
    }

    public static String getDefaultCommentFilterId() {
        return getStringPreference(ScoopApp.context, COMMENT_FILTER_ID);
    }

    public static void setDefaultCommentFilterId(String filter) {
        setStringPreference(ScoopApp.context, COMMENT_FILTER_ID, filter);
    }
    public static String getDefaultTaskFilterId() {
        return getStringPreference(ScoopApp.context, TASK_FILTER_ID);
    }

    public static void setDefaultTaskFilterId(String filter) {
        setStringPreference(ScoopApp.context, TASK_FILTER_ID, filter);
    }

    public static String getCurrentUserId() {
        return getStringPreference(ScoopApp.context, CURRENT_USER_ID);
    }

    public static void setCurrentUserId(String currentUserId) {
        setStringPreference(ScoopApp.context, CURRENT_USER_ID, currentUserId);
    }

    public static String getDeviceId() {
        return getStringPreference(ScoopApp.context, DEVICE_ID);
    }

    public static void setDeviceId(String deviceId) {
        setStringPreference(ScoopApp.context, DEVICE_ID, deviceId);
    }
    public static String getAccessToken() {
        return getStringPreference(ScoopApp.context, ACCESS_TOKEN_KEY);
    }

    public static void setAccessToken(String accessToken) {
        setStringPreference(ScoopApp.context, ACCESS_TOKEN_KEY, accessToken);
    }

    public static String getRefreshToken() {
        return getStringPreference(ScoopApp.context, REFRESH_TOKEN_KEY);
    }

    public static void setRefreshToken(String refreshToken) {
        setStringPreference(ScoopApp.context, REFRESH_TOKEN_KEY, refreshToken);
    }

    public static String getCompanyId() {
        return getStringPreference(ScoopApp.context, COMPANY_ID);
    }

    public static void setCompanyId(String companyId) {
        setStringPreference(ScoopApp.context, COMPANY_ID, companyId);
    }

    public static String getCurrentUserEmail() {
        return getStringPreference(ScoopApp.context, CURRENT_USER_EMAIL);
    }

    public static void setCurrentUserEmail(String currentUserEmail) {
        setStringPreference(ScoopApp.context, CURRENT_USER_EMAIL, currentUserEmail);
    }

    public static String getSyncedAt() {
        return getStringPreference(ScoopApp.context, SYNCED_AT);
    }

    public static void setSyncedAt(String syncedAt) {
        setStringPreference(ScoopApp.context, SYNCED_AT, syncedAt);
    }

    public static String getTokenExpiry() {
        return getStringPreference(ScoopApp.context, ACCESS_TOKEN_EXPIRY);
    }

    public static void setTokenExpiry(String expiryStr) {
        setStringPreference(ScoopApp.context, ACCESS_TOKEN_EXPIRY, expiryStr);
    }

    /**
     * Returns 0 when no version was ever stored, so a fresh install reads as version 0.
     */
    public static int getCodeVersion() {
        return getIntPreference(ScoopApp.context, CODE_VERSION);
    }

    public static void setCodeVersion(int codeVersion) {
        setIntPreference(ScoopApp.context, CODE_VERSION, codeVersion);
    }

    public static void setDeviceToken(String token) {
        setStringPreference(ScoopApp.context, DEVICE_TOKEN, token);
    }

    public static String getDeviceToken() {
        return getStringPreference(ScoopApp.context, DEVICE_TOKEN);
    }

    /**
     * MODE_PRIVATE makes the file readable only by this app; the file is looked up again on every
     * call rather than held in a field.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk synchronously on the calling thread and returns whether it succeeded,
     * a result dropped here. Passing a null value removes the key, which is how
     * clearAllPreferences empties its entries.
     */
    private static void setStringPreference(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Falls back to an empty string, so a key never written and a key removed by a null write both
     * read as "".
     */
    private static String getStringPreference(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    private static void setBooleanPreference(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    private static boolean getBooleanPreference(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    private static void setIntPreference(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * Falls back to 0 for a key that was never written.
     */
    private static int getIntPreference(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Writes null to seven keys, removing the company, tokens, token expiry, device id, user id
     * and sync time so their getters return "". The four filter ids, the user email, the device
     * token and the code version are left as they are.
     */
    public static void clearAllPreferences() {
        setCompanyId(null);
        setAccessToken(null);
        setDeviceId(null);
        setCurrentUserId(null);
        setRefreshToken(null);
        setSyncedAt(null);
        setTokenExpiry(null);
    }


}
