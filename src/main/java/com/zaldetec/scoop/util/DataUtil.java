package com.zaldetec.scoop.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.exifinterface.media.ExifInterface;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.SelectDatesActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.Company;
import com.zaldetec.scoop.models.CompanyDao;
import com.zaldetec.scoop.models.CompanyMembership;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import timber.log.Timber;

/**
 * Shared helpers of the legacy screens and the sync code: the stored date, time and list text
 * forms, id and JSON helpers, lookups in the local database, and small device helpers.
 *
 * Stored forms: a timestamp is ISO 8601 in UTC with milliseconds ("2020-01-31T09:05:00.000Z"), a
 * date is "yyyy-MM-dd" (the device's day) and a time of day is "h:mm a" in US English ("9:05 PM"),
 * the form ScoopFieldMapper parses. Selections and media ids are stored comma-separated.
 */
public class DataUtil {

    /**
     * Related group name by comment uuid, filled by getRelatedGroup. Entries are removed when a
     * scoop's group changes.
     */
    public static final HashMap<String, String> relatedGroupCache = new HashMap<>();

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static final DateTimeFormatter TIME_PARSE_FORMAT = DateTimeFormatter.ofPattern("h:m a", Locale.US);

    // ---------------------------------------------------------------------------------------------
    // Dates and times

    public static String iso8601StringFromDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * The day of date in the device time zone.
     */
    public static String iso8601StringFromDateShort(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * An ISO 8601 timestamp with an offset ("...Z", "...+01:00", with or without fraction), or
     * without one, taken as device time. Null or any other text gives null.
     */
    public static Date iso8601DateFromString(String dateString) {
        if (dateString == null) {
            return null;
        }
        try {
            return DateTimeUtils.toDate(OffsetDateTime.parse(dateString).toInstant());
        } catch (DateTimeParseException e) {
            // not a timestamp with an offset
        }
        try {
            return DateTimeUtils.toDate(LocalDateTime.parse(dateString).atZone(ZoneId.systemDefault()).toInstant());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * A "yyyy-MM-dd" date as the start of that day in the device time zone. Null or any other text
     * gives null.
     */
    public static Date iso8601DateFromStringShort(String dateString) {
        if (dateString == null) {
            return null;
        }
        try {
            return DateTimeUtils.toDate(LocalDate.parse(dateString).atStartOfDay(ZoneId.systemDefault()).toInstant());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * The stored form of a time of day: hourOfDay 14 and minute 5 give "2:05 PM".
     */
    public static String iso8601StringFromTime(int hourOfDay, int minute) {
        return LocalTime.of(hourOfDay, minute).format(TIME_FORMAT);
    }

    /**
     * A time value from the server in its stored form. Accepts an ISO time ("14:05:00"), an ISO
     * timestamp, whose own clock time is kept without a zone conversion ("2000-01-01T14:05:00Z"
     * gives 14:05), or text already in the stored form. Anything else gives null.
     */
    public static String iso8601StringFromTimeString(String timeString) {
        if (timeString == null) {
            return null;
        }
        LocalTime time = null;
        try {
            time = LocalTime.parse(timeString);
        } catch (DateTimeParseException e) {
            // next form
        }
        if (time == null) {
            try {
                time = OffsetDateTime.parse(timeString).toLocalTime();
            } catch (DateTimeParseException e) {
                // next form
            }
        }
        if (time == null) {
            try {
                time = LocalDateTime.parse(timeString).toLocalTime();
            } catch (DateTimeParseException e) {
                // next form
            }
        }
        if (time == null) {
            try {
                time = LocalTime.parse(timeString, TIME_PARSE_FORMAT);
            } catch (DateTimeParseException e) {
                return null;
            }
        }
        return iso8601StringFromTime(time.getHour(), time.getMinute());
    }

    /**
     * The [from, to] bounds of a filter's date range type (SelectDatesActivity.DateType codes,
     * 0 being a custom range that callers handle). Both bounds are compared as text against the
     * stored timestamp and date forms: from is the first day ("yyyy-MM-dd"), to is the end of the
     * last day, so values on either day are inside. Days are device days.
     */
    public static ArrayList<String> dateRangeStrings(int dateRangeType) {
        LocalDate today = LocalDate.now();
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        LocalDate quarterStart = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
        LocalDate from;
        LocalDate to;
        switch (dateRangeType) {
            case 1: // LAST_WEEK: the last 7 days
                from = today.minusDays(7);
                to = today;
                break;
            case 2: // LAST_MONTH: the last 30 days
                from = today.minusDays(30);
                to = today;
                break;
            case 3: // LAST_YEAR: the last 365 days
                from = today.minusDays(365);
                to = today;
                break;
            case 4: // WEEK_TO_DATE
                from = weekStart;
                to = today;
                break;
            case 5: // MONTH_TO_DATE
                from = today.withDayOfMonth(1);
                to = today;
                break;
            case 6: // YEAR_TO_DATE
                from = today.withDayOfYear(1);
                to = today;
                break;
            case 7: // QUARTER_TO_DATE
                from = quarterStart;
                to = today;
                break;
            case 8: // PREVIOUS_WEEK
                from = weekStart.minusWeeks(1);
                to = weekStart.minusDays(1);
                break;
            case 9: // PREVIOUS_MONTH
                from = today.withDayOfMonth(1).minusMonths(1);
                to = today.withDayOfMonth(1).minusDays(1);
                break;
            case 10: // PREVIOUS_QUARTER
                from = quarterStart.minusMonths(3);
                to = quarterStart.minusDays(1);
                break;
            case 11: // PREVIOUS_YEAR
                from = today.withDayOfYear(1).minusYears(1);
                to = today.withDayOfYear(1).minusDays(1);
                break;
            case 12: // NEXT_WEEK: the next 7 days
                from = today;
                to = today.plusDays(7);
                break;
            case 13: // NEXT_MONTH: the next 30 days
                from = today;
                to = today.plusDays(30);
                break;
            case 14: // NEXT_QUARTER: the next 90 days
                from = today;
                to = today.plusDays(90);
                break;
            case 15: // LAST_QUARTER: the last 90 days
                from = today.minusDays(90);
                to = today;
                break;
            case 16: // THIS_MONTH
                from = today.withDayOfMonth(1);
                to = today.with(TemporalAdjusters.lastDayOfMonth());
                break;
            case 17: // THIS_QUARTER
                from = quarterStart;
                to = quarterStart.plusMonths(3).minusDays(1);
                break;
            default:
                throw new IllegalArgumentException("No date range for type " + dateRangeType);
        }
        return new ArrayList<>(Arrays.asList(from.toString(), to.toString() + "T23:59:59.999Z"));
    }

    /**
     * The option of a date range type code, or null for an unknown code.
     */
    public static SelectDatesActivity.DateType rangeTypeToOption(int dateRangeType) {
        for (SelectDatesActivity.DateType type : SelectDatesActivity.DateType.values()) {
            if (type.getDateRangeType() == dateRangeType) {
                return type;
            }
        }
        return null;
    }

    /**
     * Milliseconds as minutes and seconds: 65000 gives "1:05".
     */
    public static String MSToMin(double milliseconds) {
        long seconds = (long) (milliseconds / 1000);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------------------------------------------------------------------------------------
    // Text, ids and JSON

    public static boolean isStringEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String createUUIDString() {
        return UUID.randomUUID().toString();
    }

    public static HashSet<String> createHashSetWithSingleString(String string) {
        HashSet<String> set = new HashSet<>();
        set.add(string);
        return set;
    }

    /**
     * The value of key as text, or null when the key is missing or JSON null (where
     * JSONObject.optString would give "" or "null").
     */
    public static String optString(JSONObject json, String key) {
        if (json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * The extension after the last dot of the URL's last path segment, or defaultExtension when
     * the URL is empty or has none. Query parameters are not removed here.
     */
    public static String fileExtensionFromUrl(String url, String defaultExtension) {
        if (isStringEmpty(url)) {
            return defaultExtension;
        }
        String lastSegment = url.substring(url.lastIndexOf('/') + 1);
        int dot = lastSegment.lastIndexOf('.');
        if (dot < 0 || dot == lastSegment.length() - 1) {
            return defaultExtension;
        }
        return lastSegment.substring(dot + 1);
    }

    /**
     * The strings of a JSON array text such as "[\"a\",\"b\"]". Null, empty or invalid text gives
     * an empty list.
     */
    public static ArrayList<String> JSONArrayStringToStringArray(String jsonArrayString) {
        if (isStringEmpty(jsonArrayString)) {
            return new ArrayList<>();
        }
        try {
            return JSONArrayToStringArray(new JSONArray(jsonArrayString));
        } catch (JSONException e) {
            Timber.w(e, "Not a JSON array: %s", jsonArrayString);
            return new ArrayList<>();
        }
    }

    public static ArrayList<String> JSONArrayToStringArray(JSONArray jsonArray) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            strings.add(jsonArray.optString(i));
        }
        return strings;
    }

    /**
     * The stored list form: ["a", "b"] gives "a,b", an empty list "".
     */
    public static String arrayToCommaSeperatedStr(List<String> strings) {
        return TextUtils.join(",", strings);
    }

    /**
     * Splits text at every comma and keeps the pieces as they are; null gives null and "" an
     * empty list.
     */
    public static ArrayList<String> commaSeperatedStrToArray(String string) {
        if (string == null) {
            return null;
        }
        if (string.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(string.split(",")));
    }

    public static String joinArray(List<String> strings, String separator) {
        return TextUtils.join(separator, strings);
    }

    /**
     * The markers of a markup view, ordered by their number, as JSON array text.
     */
    public static String hashMapToJSONArrayString(HashMap<Integer, JSONObject> map) {
        List<Integer> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        JSONArray jsonArray = new JSONArray();
        for (Integer key : keys) {
            jsonArray.put(map.get(key));
        }
        return jsonArray.toString();
    }

    /**
     * The value sent to the server for a stored priority: 0 low, 1 normal, 2 high, 3 critical.
     * Null or any other number is normal, as in ScoopPriorityMapper.
     */
    public static String priorityIntToString(Integer priority) {
        if (priority == null) {
            return "normal";
        }
        switch (priority) {
            case 0:
                return "low";
            case 2:
                return "high";
            case 3:
                return "critical";
            default:
                return "normal";
        }
    }

    /**
     * The media type stored on the media files of a field type; the field type itself for the
     * others (signature, media), as the callers query media files by it and a query takes no null.
     */
    public static String MediaTypeByFieldType(String fieldType) {
        if ("picture".equals(fieldType)) {
            return "image";
        }
        return fieldType;
    }

    // ---------------------------------------------------------------------------------------------
    // Task audit trail: JSON array text of {"assignee_user_id", "is_closed", "timestamp"}, oldest
    // first, is_closed being the text "true" or "false".

    /**
     * The trail with one entry added for the given assignee and closed state, stamped now. An
     * empty or unreadable trail starts a new one.
     */
    public static String newAuditTrail(String auditTrail, String assigneeUserId, String isClosed) {
        JSONArray trail = auditTrailEntries(auditTrail);
        JSONObject entry = new JSONObject();
        try {
            entry.put("assignee_user_id", assigneeUserId);
            entry.put("is_closed", isClosed);
            entry.put("timestamp", iso8601StringFromDate(new Date()));
        } catch (JSONException e) {
            Timber.e(e);
        }
        trail.put(entry);
        return trail.toString();
    }

    /**
     * How many entries name a different assignee than the entry before them.
     */
    public static int getNumReassigned(String auditTrail) {
        JSONArray trail = auditTrailEntries(auditTrail);
        int count = 0;
        for (int i = 1; i < trail.length(); i++) {
            String previous = trail.optJSONObject(i - 1) != null ? trail.optJSONObject(i - 1).optString("assignee_user_id") : "";
            String current = trail.optJSONObject(i) != null ? trail.optJSONObject(i).optString("assignee_user_id") : "";
            if (!current.equals(previous)) {
                count++;
            }
        }
        return count;
    }

    /**
     * How many entries open the task again right after an entry that closed it.
     */
    public static int getNumReopened(String auditTrail) {
        JSONArray trail = auditTrailEntries(auditTrail);
        int count = 0;
        for (int i = 1; i < trail.length(); i++) {
            JSONObject previous = trail.optJSONObject(i - 1);
            JSONObject current = trail.optJSONObject(i);
            if (previous != null && current != null
                    && "true".equals(previous.optString("is_closed"))
                    && "false".equals(current.optString("is_closed"))) {
                count++;
            }
        }
        return count;
    }

    private static JSONArray auditTrailEntries(String auditTrail) {
        if (isStringEmpty(auditTrail)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(auditTrail);
        } catch (JSONException e) {
            Timber.w(e, "Unreadable audit trail");
            return new JSONArray();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Local database

    public static <T> T firstResult(QueryBuilder<T> queryBuilder) {
        List<T> results = queryBuilder.limit(1).list();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Records the INSERT of a new scoop whose sections and fields are already stored. Like the
     * section inserts of FormHelper, the change info maps each form section id to its new scoop
     * section uuid ("scoopSectionIds") and each form field id to its new scoop field uuid
     * ("scoopFieldIds"), each as JSON text; the upload sends them with the scoop.
     */
    public static void addScoopChangeEvent(Scoop scoop) {
        DaoSession session = DBHelper.getDaoSession();
        List<ScoopSectionEntity> sections = session.getScoopSectionEntityDao().queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoop.getUuid()))
                .list();
        List<ScoopFieldEntity> fields = session.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopId.eq(scoop.getUuid()))
                .list();
        try {
            JSONObject sectionIds = new JSONObject();
            for (ScoopSectionEntity section : sections) {
                sectionIds.put(section.getFormSectionId(), section.getUuid());
            }
            JSONObject fieldIds = new JSONObject();
            for (ScoopFieldEntity field : fields) {
                fieldIds.put(field.getFormFieldId(), field.getUuid());
            }
            JSONObject newElements = new JSONObject();
            newElements.put("scoopSectionIds", sectionIds.toString());
            newElements.put("scoopFieldIds", fieldIds.toString());

            ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.INSERT, newElements, null, scoop.getUuid());
        } catch (JSONException e) {
            // No event is saved; the scoop stays local.
            Timber.e(e, "addScoopChangeEvent");
        }
    }

    /**
     * The group name of the comment's scoop, or "" when the scoop is not stored. Found names are
     * cached by comment uuid.
     */
    public static String getRelatedGroup(Comment comment) {
        String cached = relatedGroupCache.get(comment.getUuid());
        if (cached != null) {
            return cached;
        }
        if (isStringEmpty(comment.getScoopId())) {
            return "";
        }
        Scoop scoop = firstResult(DBHelper.getDaoSession().getScoopDao().queryBuilder()
                .where(ScoopDao.Properties.Uuid.eq(comment.getScoopId())));
        if (scoop == null) {
            return "";
        }
        String groupName = NameFinder.getGroupName(scoop.getGroupId());
        relatedGroupCache.put(comment.getUuid(), groupName);
        return groupName;
    }

    /**
     * The active apps of the current company, by name.
     */
    public static List<App> userAppsList() {
        return DBHelper.getDaoSession().getAppDao().queryBuilder()
                .where(AppDao.Properties.CompanyId.eq(Preferences.getCompanyId()),
                        AppDao.Properties.IsActive.eq(Boolean.TRUE))
                .orderAsc(AppDao.Properties.Name)
                .list();
    }

    /**
     * The companies the current user is a member of, by name.
     */
    public static List<Company> getCurrUserCompanies() {
        DaoSession session = DBHelper.getDaoSession();
        List<CompanyMembership> memberships = session.getCompanyMembershipDao().queryBuilder()
                .where(CompanyMembershipDao.Properties.UserId.eq(Preferences.getCurrentUserId()))
                .list();
        List<String> companyIds = new ArrayList<>();
        for (CompanyMembership membership : memberships) {
            companyIds.add(membership.getCompanyId());
        }
        return session.getCompanyDao().queryBuilder()
                .where(CompanyDao.Properties.Uuid.in(companyIds))
                .orderAsc(CompanyDao.Properties.Name)
                .list();
    }

    /**
     * The app's only top-level form section, or null when it has none or several; a form with
     * several sections opens on its section list.
     */
    public static FormSectionEntity topSection(String appId) {
        List<FormSectionEntity> sections = DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder()
                .where(FormSectionEntityDao.Properties.AppId.eq(appId),
                        FormSectionEntityDao.Properties.ParentId.isNull())
                .limit(2)
                .list();
        return sections.size() == 1 ? sections.get(0) : null;
    }

    /**
     * The local part of signing out, once the server tokens are revoked: stored session values,
     * all tables, cached names and the shown notifications are cleared.
     */
    public static void signOutProcess(Activity activity) {
        Preferences.clearAllPreferences();
        DBHelper.getInstance().clearDatabase();
        relatedGroupCache.clear();
        NotificationManagerCompat.from(activity).cancelAll();
    }

    /**
     * Tells the user that a request failed: a network message for an IO error, a general one
     * otherwise.
     */
    public static void volleyErrorHandling(Throwable error, Context context) {
        Timber.e(error);
        int message = error instanceof IOException ? R.string.error_need_network_conection : R.string.an_error_has_occured;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------------------------------------
    // Device and files

    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Keeps the current orientation until enableRotation.
     */
    public static void disableRotation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void enableRotation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static String getVersionNumberStr(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that shows the image upright, from its
     * EXIF orientation. The descriptor is closed.
     */
    public static int getImageOrientation(ParcelFileDescriptor fileDescriptor) throws IOException {
        try {
            return new ExifInterface(new FileInputStream(fileDescriptor.getFileDescriptor())).getRotationDegrees();
        } finally {
            fileDescriptor.close();
        }
    }

    /**
     * The largest power of two that keeps both decoded sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Copies src over dst. A failure is logged and may leave dst incomplete.
     */
    public static void copyFile(File src, File dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Timber.e(e, "copyFile %s", src);
        }
    }
}
