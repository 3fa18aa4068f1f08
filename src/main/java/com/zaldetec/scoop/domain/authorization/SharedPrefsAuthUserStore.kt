/*
 * Persists the authenticated user in SharedPreferences and reads it back. Saving an
 * UnauthorizedUser clears the stored keys instead of writing them. Reading returns
 * UnauthorizedUser unless the token, refresh token, expiry and email keys are all present. The
 * expiry is stored as an ISO zoned string in the system default zone and turned back into a local
 * date-time on read.
 */
package com.zaldetec.scoop.domain.authorization

import android.content.SharedPreferences
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class SharedPrefsAuthUserStore(private val sharedPrefs: SharedPreferences) {

    fun saveUser(authUser: AuthUser) = when (authUser) {
        UnauthorizedUser -> clearSavedUserData()
        is AuthenticatedUser -> saveUser(authUser)
    }

    /**
     * hasInitialDataDownloaded is not part of the presence check; when it is missing, it reads as
     * false.
     */
    fun readUser(): AuthUser = if (isUserSaved()) {
        val authTokens = AuthenticatedUser(
                token = sharedPrefs.getString(ACCESS_TOKEN_KEY, "") ?: "",
                refreshToken = sharedPrefs.getString(REFRESH_TOKEN_KEY, "") ?: "",
                expirationDate = ZonedDateTime.parse(
                        sharedPrefs.getString(ACCESS_EXPIRY_KEY, ""),
                        DateTimeFormatter.ISO_ZONED_DATE_TIME
                ).toLocalDateTime(),
                email = sharedPrefs.getString(CURRENT_USER_EMAIL_KEY, "") ?: "",
                hasInitialDataDownloaded = sharedPrefs.getBoolean(HAS_INITIAL_DATA_DOWNLOADED_KEY, false)
        )
        authTokens
    } else {
        UnauthorizedUser
    }

    private fun saveUser(authUser: AuthenticatedUser) {
        // commit() writes synchronously on the calling thread, so a readUser right afterwards sees
        // the new values. With the zone set to UTC+2, an expiry of 10:00 is stored as 10:00+02:00
        // and read back as 10:00.
        sharedPrefs.edit()
                .putString(ACCESS_TOKEN_KEY, authUser.token)
                .putString(REFRESH_TOKEN_KEY, authUser.refreshToken)
                .putString(ACCESS_EXPIRY_KEY, authUser.expirationDate.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
                .putString(CURRENT_USER_EMAIL_KEY, authUser.email)
                .putBoolean(HAS_INITIAL_DATA_DOWNLOADED_KEY, authUser.hasInitialDataDownloaded)
                .commit()
    }

    /**
     * All four keys must exist; any single one being absent makes the user count as unauthorized.
     */
    private fun isUserSaved(): Boolean {
        return sharedPrefs.contains(ACCESS_TOKEN_KEY)
                && sharedPrefs.contains(REFRESH_TOKEN_KEY)
                && sharedPrefs.contains(ACCESS_EXPIRY_KEY)
                && sharedPrefs.contains(CURRENT_USER_EMAIL_KEY)
    }

    private fun clearSavedUserData() {
        // All keys are removed in one commit, so readUser never sees a partially cleared user.
        sharedPrefs.edit()
                .remove(ACCESS_TOKEN_KEY)
                .remove(REFRESH_TOKEN_KEY)
                .remove(ACCESS_EXPIRY_KEY)
                .remove(CURRENT_USER_ID_KEY)
                .remove(CURRENT_USER_EMAIL_KEY)
                .remove(HAS_INITIAL_DATA_DOWNLOADED_KEY)
                .commit()
    }

    companion object {

        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val ACCESS_EXPIRY_KEY = "access_expiry"
        private const val CURRENT_USER_ID_KEY = "current_user_id"
        private const val CURRENT_USER_EMAIL_KEY = "current_user_email"
        /**
         * Unlike the other keys this one is public, so code outside the class can refer to it.
         */
        const val HAS_INITIAL_DATA_DOWNLOADED_KEY = "hasInitialDataDownloaded"
    }
}
