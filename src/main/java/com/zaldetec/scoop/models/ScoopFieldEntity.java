/*
 * Holds one field's answer inside a scoop as a database-backed record, keeping the value in one of
 * three typed columns chosen by a field-type string. Values come in through setJsonValue,
 * setDefault and setFieldValue and go out through getRawValue (JSON-ready objects),
 * getFieldValueFromFieldType (localized display text) and its context-free nullable twin. When
 * groupGlobalFieldId is set, reads and writes go to a GroupGlobalField looked up by that uuid, and
 * the local columns are bypassed. The form field definition and the global field are loaded lazily
 * from the DAO session and cached on the instance. Media values come from MediaFile rows matched
 * on scoop id, this record's uuid and a media type, and signature images are handled through the
 * FileStore contract.
 */
package com.zaldetec.scoop.models;

import android.content.Context;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.scoopfields.FieldWithValue;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldAdditionalActions;
import com.zaldetec.scoop.domain.scoopfields.SelectionItem;
import com.zaldetec.scoop.extensions.UrlExtensionsKt;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.DataUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoopFieldEntity implements BaseModel, FileStore, FieldWithValue {

    private Long id;
    private String uuid;
    private String scoopId;
    private String scoopSectionId;
    private String formFieldId;
    /**
     * Typed value columns: integer and yes_no answers use integerValue (yes_no as 0 or 1), float
     * uses numericValue, and every other type uses textValue.
     */
    private Long integerValue;
    private Double numericValue;
    /**
     * textValue's meaning depends on the field type: plain text or ISO date strings, a sorted
     * comma-separated list of selected uuids for selects, a signature file name, or a JSON-encoded
     * address for geolocation.
     */
    private String textValue;
    private String createdAt;
    private String updatedAt;
    /**
     * When non-null the field is global: isGlobalField and the value accessors then delegate to
     * the GroupGlobalField with this uuid.
     */
    private String groupGlobalFieldId;
    private String name;

    /**
     * Scoring and fail flags are plain state with getters and setters; none of the value logic in
     * this class reads them.
     */
    private String scoreValue;
    private boolean showScore;
    private boolean failForm;
    private boolean failSection;
    private boolean failParentSection;
    private boolean isFailed;

    public ScoopFieldEntity() {
    }

    public ScoopFieldEntity(Long id) {
        this.id = id;
    }

    /**
     * Full constructor for the persisted columns; the transient scoring flags and cached lookups
     * stay at their defaults.
     */
    public ScoopFieldEntity(Long id, String uuid, String scoopId, String scoopSectionId, String formFieldId, Long integerValue,
            Double numericValue, String textValue, String createdAt, String updatedAt, String groupGlobalFieldId, String name) {
        this.id = id;
        this.uuid = uuid;
        this.scoopId = scoopId;
        this.scoopSectionId = scoopSectionId;
        this.formFieldId = formFieldId;
        this.integerValue = integerValue;
        this.numericValue = numericValue;
        this.textValue = textValue;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.groupGlobalFieldId = groupGlobalFieldId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getScoopId() {
        return scoopId;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    public String getScoopSectionId() {
        return scoopSectionId;
    }

    public void setScoopSectionId(String scoopSectionId) {
        this.scoopSectionId = scoopSectionId;
    }

    public String getFormFieldId() {
        return formFieldId;
    }

    public void setFormFieldId(String formFieldId) {
        this.formFieldId = formFieldId;
    }

    public Long getIntegerValue() {
        return integerValue;
    }

    public void setIntegerValue(Long integerValue) {
        this.integerValue = integerValue;
    }

    public Double getNumericValue() {
        return numericValue;
    }

    public void setNumericValue(Double numericValue) {
        this.numericValue = numericValue;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getGroupGlobalFieldId() {
        return this.groupGlobalFieldId;
    }

    public void setGroupGlobalFieldId(String groupGlobalFieldId) {
        this.groupGlobalFieldId = groupGlobalFieldId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hash uses only id and uuid, matching equals, so editing a value does not move the object
     * within a hash set. With both null the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ScoopFieldEntity other = (ScoopFieldEntity) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (uuid == null) {
            if (other.uuid != null)
                return false;
        } else if (!uuid.equals(other.uuid))
            return false;
        return true;
    }

    @Override
    public String getEntityName() {
        return "ScoopFields";
    }

    /**
     * Caches filled lazily by getFormField and getGlobalField; setFormField can also seed the
     * first one directly.
     */
    private FormFieldEntity formField;
    private GroupGlobalField globalField;

    /**
     * A null result is not remembered, so when no definition matches formFieldId each call queries
     * again.
     */
    public FormFieldEntity getFormField() {
        if (formField == null) {
            formField = FormFieldEntity.formFieldById(formFieldId);
        }
        return formField;
    }

    public void setFormField(FormFieldEntity formField) {
        this.formField = formField;
    }

    @Override
    public boolean hasFileForType(FileType fileType) {
        return false;
    }

    /**
     * No lookup happens while groupGlobalFieldId is null; a lookup that finds nothing leaves the
     * cache null and is retried on the next call.
     */
    public GroupGlobalField getGlobalField() {
        if (this.globalField == null) {
            if (groupGlobalFieldId != null) {
                setGlobalField(groupGlobalFieldId);
            }
        }
        return this.globalField;
    }

    /**
     * Takes a global field uuid rather than an object and replaces the cache with the greenDAO
     * unique() result, which is null when no row matches.
     */
    public void setGlobalField(String uuid) {
        this.globalField = DBHelper.getDaoSession().getGroupGlobalFieldDao().queryBuilder()
                .where(GroupGlobalFieldDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * Only signatures have a file; its name is the value setJsonValue stored in textValue, for
     * example "signature.png".
     */
    @Override
    public String fileNameForType(FileType fileType) {
        if (fileType == FileType.ScoopFieldSignature) {
            return getTextValue();
        } else {
            return null;
        }
    }

    @Override
    public String fileStoreDirectory() {
        // Per-field directory, e.g. scoops/<scoopId>/scoop_fields/<uuid>, so files of different
        // fields and scoops never share a folder.
        return "scoops/" + this.getScoopId() + "/scoop_fields/" + this.getUuid();
    }

    @Override
    public void fileDownloadCompletedForType(FileType fileType) {

    }

    public String getFieldValue(Context context, String fieldType, boolean isParentBlank, String timeZoneName) {
        return getFieldValueFromFieldType(context, fieldType, isParentBlank, timeZoneName);
    }

    /**
     * A value of zero still counts as filled: integerValue 0 makes this false, while an empty text
     * with both numbers null makes it true.
     */
    public boolean isEmpty() {
        return (getTextValue() == null || getTextValue().isEmpty()) && getNumericValue() == null && getIntegerValue() == null;
    }

    /**
     * Builds the JSON-ready value: missing numbers, text and yes_no give JSONObject.NULL, except
     * that a missing global field yields a plain Java null for geolocation. Selects return
     * textValue unchanged, which may be a Java null.
     */
    public Object getRawValue(String fieldType, String timeZoneName) {
        if (isGlobalField()) {
            GroupGlobalField globalField = getGlobalField();
            if (globalField == null) {
                return fieldType.equals("geolocation") ? null : JSONObject.NULL;
            }
            // Reads pass false as the second argument, while setFieldValue passes true when
            // writing.
            GroupGlobalFieldValue globalFieldValue = globalField.getGlobalFieldValue(timeZoneName, false);
            return globalFieldValue.getRawValue(fieldType);
        } else {
            if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
                return getTextValue();
            } else if (fieldType.equals("yes_no")) {
                // Any non-zero stored value maps to true: 0 gives false, 1 or 2 give true, and
                // null gives JSONObject.NULL.
                Long value = getIntegerValue();
                if (value == null) {
                    return JSONObject.NULL;
                } else if (value == 0L) {
                    return false;
                }
                return true;
            } else if (fieldType.equals("integer")) {
                return getIntegerValue() != null ? getIntegerValue() : JSONObject.NULL;
            } else if (fieldType.equals("float")) {
                return getNumericValue() != null ? getNumericValue() : JSONObject.NULL;
            } else if (fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("text") || fieldType.equals("time")) {
                return getTextValue() != null ? getTextValue() : JSONObject.NULL;
            } else if (isMediaField()) {
                return relatedMediaFiles(DataUtil.MediaTypeByFieldType(fieldType));
            } else if (fieldType.equals("geolocation")) {
                return ScoopFieldAddress.toScoopFieldAddress(getTextValue());
            }
            // Any field type not matched above serializes as JSONObject.NULL.
            return JSONObject.NULL;
        }
    }

    /**
     * Text form of the value without a Context: isParentBlank switches from stored raw strings to
     * human-readable ones (choice names, localized dates, address text), and empty results become
     * null instead of a localized placeholder.
     */
    public String getFieldValueFromFieldTypeNullable(String fieldType, boolean isParentBlank, String timeZoneName) {
        String text = null;
        // The global check reads the id directly; the delegated value object formats the text
        // itself and gets the scoop id for context.
        if (getGroupGlobalFieldId() != null) {
            GroupGlobalField globalField = getGlobalField();
            GroupGlobalFieldValue globalFieldValue = globalField != null ? globalField.getGlobalFieldValue(timeZoneName, false) : null;
            if (globalFieldValue != null) {
                text = globalFieldValue.getValueNullable(isParentBlank, fieldType, scoopId);
            }
        } else {
            if (fieldType.equals("integer")) {
                Long integer = getIntegerValue();
                if (integer != null) {
                    text = integer.toString();
                }
            } else if (fieldType.equals("float")) {
                Double numbericDouble = getNumericValue();
                if (numbericDouble != null) {
                    text = numbericDouble.toString();
                }
            } else if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
                // The stored text is a list of choice uuids, which is resolved to display names
                // only in readable mode.
                if (isParentBlank) {
                    text = getChoiceNamesNullable();
                } else {
                    text = getTextValue();
                }
            } else if (fieldType.equals("text") || fieldType.equals("time") || fieldType.equals("signature")) {
                text = getTextValue();
            } else if (fieldType.equals("datetime")) {
                text = getTextValue();
                // Readable datetimes are parsed from ISO 8601 and reformatted as a long date with
                // a short time in the device locale; if parsing yields null the raw string is
                // kept.
                if (text != null && isParentBlank) {
                    Date date = DataUtil.iso8601DateFromString(text);
                    if (date != null) {
                        text = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(date);
                    }
                }
            } else if (fieldType.equals("date")) {
                text = getTextValue();
                if (text != null && isParentBlank) {
                    Date date = DataUtil.iso8601DateFromStringShort(text);
                    if (date != null) {
                        text = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
                    }
                }
            } else if (isMediaField()) {
                // Media yields the comma-separated uuids of matching MediaFile rows, or an empty
                // string when there are none.
                text = getMediaIds(DataUtil.MediaTypeByFieldType(fieldType));
            } else if (fieldType.equals("geolocation")) {
                // Raw mode returns the stored address JSON string. Readable mode prefers the
                // address text, then "lat,lng", and otherwise an empty string, which the check
                // below turns into null.
                text = getTextValue();
                if (getTextValue() != null && !getTextValue().isEmpty()) {
                    if (isParentBlank) {
                        ScoopFieldAddress scoopFieldAddress = ScoopFieldAddress.toScoopFieldAddress(getTextValue());
                        if (scoopFieldAddress != null && scoopFieldAddress.getAdddress() != null && !scoopFieldAddress.getAdddress().isEmpty()) {
                            text = scoopFieldAddress.getAdddress();
                        } else {
                            if (scoopFieldAddress != null && scoopFieldAddress.getLattitude() != null && scoopFieldAddress.getLongitude() != null) {
                                text = scoopFieldAddress.getLattitude() + "," + scoopFieldAddress.getLongitude();
                            } else {
                                text = "";
                            }
                        }
                    }
                }
            } else if (fieldType.equals("auto_index")) {
                // An unassigned auto index, whether null or empty, stays null.
                if (getTextValue() != null && !getTextValue().isEmpty()) {
                    text = getTextValue();
                }
            }
            // Empty strings become null only in readable mode; in raw mode an empty value is
            // returned as "".
            if (text != null && text.length() == 0 && isParentBlank) {
                text = null;
            }
        }
        return text;
    }

    /**
     * Display version of the nullable method that uses Android resources: yes_no becomes localized
     * yes/no, an unassigned auto index gets a localized notice, and in readable mode any null or
     * empty result becomes the localized blank string.
     */
    public String getFieldValueFromFieldType(Context context, String fieldType, boolean isParentBlank, String timeZoneName) {
        String text = null;
        if (getGroupGlobalFieldId() != null) {
            GroupGlobalField globalField = getGlobalField();
            GroupGlobalFieldValue globalFieldValue = globalField != null ? globalField.getGlobalFieldValue(timeZoneName, false) : null;
            if (globalFieldValue != null) {
                text = globalFieldValue.getValue(context, isParentBlank, fieldType, scoopId);
            }
        } else {
            if (fieldType.equals("integer")) {
                Long integer = getIntegerValue();
                if (integer != null) {
                    text = integer.toString();
                }
            } else if (fieldType.equals("yes_no")) {
                Long integer = getIntegerValue();
                if (integer != null) {
                    // Only 0 and 1 are mapped; any other stored number leaves text null, so
                    // readable mode shows the blank placeholder.
                    if (integer == 0L) {
                        text = context.getResources().getString(R.string.no);
                    } else if (integer == 1L) {
                        text = context.getResources().getString(R.string.yes);
                    }
                } else {
                    text = null;
                }
            } else if (fieldType.equals("float")) {
                Double numbericDouble = getNumericValue();
                if (numbericDouble != null) {
                    text = numbericDouble.toString();
                }
            } else if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
                if (isParentBlank) {
                    // getChoiceNames returns the localized blank text itself when no data source
                    // can be resolved.
                    text = getChoiceNames(context);
                } else {
                    text = getTextValue();
                }
            } else if (fieldType.equals("text") || fieldType.equals("time") || fieldType.equals("signature")) {
                text = getTextValue();
            } else if (fieldType.equals("datetime")) {
                text = getTextValue();
                if (text != null && isParentBlank) {
                    Date date = DataUtil.iso8601DateFromString(text);
                    if (date != null) {
                        text = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(date);
                    }
                }
            } else if (fieldType.equals("date")) {
                text = getTextValue();
                if (text != null && isParentBlank) {
                    Date date = DataUtil.iso8601DateFromStringShort(text);
                    if (date != null) {
                        text = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
                    }
                }
            } else if (isMediaField()) {
                text = getMediaIds(DataUtil.MediaTypeByFieldType(fieldType));
            } else if (fieldType.equals("geolocation")) {
                text = getTextValue();
                if (getTextValue() != null && !getTextValue().isEmpty()) {
                    if (isParentBlank) {
                        ScoopFieldAddress scoopFieldAddress = ScoopFieldAddress.toScoopFieldAddress(getTextValue());
                        if (scoopFieldAddress != null && scoopFieldAddress.getAdddress() != null && !scoopFieldAddress.getAdddress().isEmpty()) {
                            text = scoopFieldAddress.getAdddress();
                        } else {
                            if (scoopFieldAddress != null && scoopFieldAddress.getLattitude() != null && scoopFieldAddress.getLongitude() != null) {
                                text = scoopFieldAddress.getLattitude() + "," + scoopFieldAddress.getLongitude();
                            } else {
                                text = "";
                            }
                        }
                    }
                }
            } else if (fieldType.equals("auto_index")) {
                if (getTextValue() != null && !getTextValue().isEmpty()) {
                    text = getTextValue();
                } else {
                    // Shown in both modes, so an auto_index field never returns null from this
                    // method.
                    text = context.getString(R.string.form_field_auto_index_not_assigned);
                }
            }
            // Replacing happens only in readable mode; raw mode can still return null or "" to the
            // caller.
            if ((text == null || text.length() == 0) && isParentBlank) {
                text = context.getResources().getString(R.string.blank);
            }
        }
        return text;
    }

    @Override
    public List<SelectionItem> getChoices() {
        List<SelectionItem> choices = new ArrayList<>();
        if (this.formField != null) {
            DataSourceEntity dataSource = this.formField.getDataSource();
            if (dataSource != null) {
                if (!dataSource.isUserRelated()) {
                    // Static choices are copied before iterating; null entries are skipped, and
                    // each item carries an action wrapper around its choice.
                    ArrayList<DataSourceChoiceEntity> choicesList = new ArrayList<>(dataSource.getChoices());
                    for (DataSourceChoiceEntity choice : choicesList) {
                        if (choice == null)
                            continue;
                        DataSourceChoiceEntity choiceData = choice;
                        String uuid = choice.getUuid();
                        SelectionItem selectionItem = new SelectionItem(uuid, choice.getName(), new ScoopFieldAdditionalActions(choiceData));
                        choices.add(selectionItem);
                    }
                } else {
                    List<User> dataSourceUsers = new ArrayList<>();
                    // User sources depend on scope: "company" lists all sorted users, "groups"
                    // lists the sorted users of this scoop's group, and any other scope or a
                    // missing scoop gives an empty list.
                    if (dataSource.getDataScope().equals("company")) {
                        dataSourceUsers = dataSource.getAllSortedUsers();
                    } else if (dataSource.getDataScope().equals("groups")) {
                        Scoop scoop = Scoop.getScoopbyId(scoopId);
                        if (scoop != null) {
                            dataSourceUsers = dataSource.getSortedGroupUsers(scoop.getGroupId());
                        }
                    }
                    for (User dataSourceUser : dataSourceUsers) {
                        if (dataSourceUser == null)
                            continue;
                        String uuid = dataSourceUser.getUuid();
                        SelectionItem selectionItem = new SelectionItem(uuid, dataSourceUser.getFullName(), new ScoopFieldAdditionalActions());
                        choices.add(selectionItem);
                    }
                }
                return choices;
            }
        }
        return null;
    }

    /**
     * Selection is matched by substring: a choice or user is included when its uuid appears
     * anywhere in textValue. Names are joined with " • " in data-source order, not selection
     * order. Returns null when there is no cached form field or no data source.
     */
    public String getChoiceNamesNullable() {
        if (this.formField != null) {
            DataSourceEntity dataSource = this.formField.getDataSource();
            if (dataSource != null) {
                if (!dataSource.isUserRelated()) {
                    ArrayList<DataSourceChoiceEntity> choicesList = dataSource.getChoices();
                    ArrayList<String> choiceNames = new ArrayList<>();
                    for (DataSourceChoiceEntity choice : choicesList) {
                        String uuid = choice.getUuid();
                        if (getTextValue() != null && getTextValue().contains(uuid)) {
                            choiceNames.add(choice.getName());
                        }
                    }
                    return DataUtil.joinArray(choiceNames, " \u2022 ");
                } else {
                    List<User> dataSourceUsers = new ArrayList<>();
                    ArrayList<String> userNames = new ArrayList<>();
                    if (dataSource.getDataScope().equals("company")) {
                        dataSourceUsers = dataSource.getAllSortedUsers();
                    } else if (dataSource.getDataScope().equals("groups")) {
                        Scoop scoop = Scoop.getScoopbyId(scoopId);
                        if (scoop != null) {
                            dataSourceUsers = dataSource.getSortedGroupUsers(scoop.getGroupId());
                        }
                    }
                    for (User dataSourceUser : dataSourceUsers) {
                        String uuid = dataSourceUser.getUuid();
                        if (getTextValue() != null && getTextValue().contains(uuid)) {
                            userNames.add(dataSourceUser.getFullName());
                        }
                    }
                    return DataUtil.joinArray(userNames, " \u2022 ");
                }
            }
        }
        return null;
    }

    /**
     * Same resolution as getChoiceNamesNullable, but it falls back to the localized blank string
     * instead of null when no form field or data source is available.
     */
    public String getChoiceNames(Context context) {
        if (this.formField != null) {
            DataSourceEntity dataSource = this.formField.getDataSource();
            if (dataSource != null) {
                if (!dataSource.isUserRelated()) {
                    ArrayList<DataSourceChoiceEntity> choicesList = dataSource.getChoices();
                    ArrayList<String> choiceNames = new ArrayList<>();
                    for (DataSourceChoiceEntity choice : choicesList) {
                        String uuid = choice.getUuid();
                        if (getTextValue() != null && getTextValue().contains(uuid)) {
                            choiceNames.add(choice.getName());
                        }
                    }
                    return DataUtil.joinArray(choiceNames, " \u2022 ");
                } else {
                    List<User> dataSourceUsers = new ArrayList<>();
                    ArrayList<String> userNames = new ArrayList<>();
                    if (dataSource.getDataScope().equals("company")) {
                        dataSourceUsers = dataSource.getAllSortedUsers();
                    } else if (dataSource.getDataScope().equals("groups")) {
                        Scoop scoop = Scoop.getScoopbyId(scoopId);
                        if (scoop != null) {
                            dataSourceUsers = dataSource.getSortedGroupUsers(scoop.getGroupId());
                        }
                    }
                    for (User dataSourceUser : dataSourceUsers) {
                        String uuid = dataSourceUser.getUuid();
                        if (getTextValue() != null && getTextValue().contains(uuid)) {
                            userNames.add(dataSourceUser.getFullName());
                        }
                    }
                    return DataUtil.joinArray(userNames, " \u2022 ");
                }
            }
        }
        return context.getResources().getString(R.string.blank);
    }

    /**
     * Applies an incoming JSON value according to fieldType; a null fieldType does nothing. A
     * value of the wrong type clears the column only when clearIfUndefined is true, otherwise the
     * old value is kept.
     */
    public void setJsonValue(Object value, boolean clearIfUndefined, String fieldType) {
        if (fieldType == null)
            return;

        if (fieldType.equals("integer")) {
            if (value instanceof Number) {
                // Any Number is truncated to a long, e.g. 3.7 is stored as 3.
                setIntegerValue(((Number) value).longValue());
            } else if (clearIfUndefined) {
                setIntegerValue(null);
            }
        } else if (fieldType.equals("yes_no")) {
            if (value instanceof Boolean) {
                // Booleans are stored as numbers: true becomes 1 and false becomes 0, matching
                // what getRawValue and the display methods read back.
                setIntegerValue(((Boolean) value).booleanValue() ? 1L : 0L);
            } else if (clearIfUndefined) {
                setIntegerValue(null);
            }
        } else if (fieldType.equals("float")) {
            if (value instanceof Number) {
                setNumericValue(((Number) value).doubleValue());
            } else if (clearIfUndefined) {
                setNumericValue(null);
            }
        } else if (fieldType.equals("text") || fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("time") || fieldType.equals("auto_index")) {
            if (value instanceof String) {
                setTextValue((String) value);
            } else if (clearIfUndefined) {
                setTextValue(null);
            }
        } else if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
            // Selected uuids are sorted before joining, so the same selection always produces the
            // same stored string. An ArrayList argument is sorted in place, and clearing stores ""
            // rather than null.
            if (value instanceof JSONArray) {
                ArrayList<String> array = DataUtil.JSONArrayToStringArray((JSONArray) value);
                Collections.sort(array);
                setTextValue(DataUtil.arrayToCommaSeperatedStr(array));
            } else if (value instanceof java.util.ArrayList) {
                ArrayList<String> array = (ArrayList<String>) value;
                Collections.sort(array);
                setTextValue(DataUtil.arrayToCommaSeperatedStr(array));
            } else if (clearIfUndefined) {
                setTextValue("");
            }
        }

        // Runs after the text branch above, so a time string stored raw there is overwritten with
        // its ISO 8601 conversion.
        if (fieldType.equals("time")) {
            if (value instanceof String) {
                String timeStr = (String) value;
                textValue = DataUtil.iso8601StringFromTimeString(timeStr);
            }
        }

        if (fieldType.equals("signature")) {
            if (value instanceof String) {
                String v_url = (String) value;
                // Only the file name "signature.<ext>" is stored, with png as the fallback
                // extension; the cleaned URL is queued for download into fileStoreDirectory, and
                // fileNameForType later returns that stored name.
                v_url = UrlExtensionsKt.removeAWSUrlParams(v_url);
                String fileExt = DataUtil.fileExtensionFromUrl(v_url, "png");
                setTextValue("signature." + fileExt);
                DownloadCoordinator.addDownloadOperation(this, FileType.ScoopFieldSignature, v_url);
            } else if (clearIfUndefined) {
                setTextValue(null);
            }
        }

        if (fieldType.equals("geolocation")) {
            // Maps are wrapped as JSONObject so both shapes go through ScoopFieldAddress.
            // Geolocation has no clearing branch, so other values leave textValue unchanged.
            if (value instanceof java.util.Map) {
                value = new JSONObject((Map) value);
            }
            if (value instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) value;
                ScoopFieldAddress scoopFieldAddress = new ScoopFieldAddress(jsonObject);
                String jsonStr = ScoopFieldAddress.convertAddressIntoJSONString(scoopFieldAddress);
                setTextValue(jsonStr);
            }
        }
    }

    /**
     * The form field's default is a JSON string such as {"default": true}; a string that fails to
     * parse leaves the values unchanged.
     */
    public void setDefault(FormFieldEntity formField) {
        String valueStr = formField.getDefaultValue();
        if (valueStr != null) {
            try {
                JSONObject json = new JSONObject(valueStr);
                if (json.has("default")) {
                    Object value = json.opt("default");
                    String fieldType = formField.getFieldType();

                    // For date, datetime and time, only the literal true is acted on, and it sets
                    // the current moment; any other default leaves the value unset.
                    if (fieldType.equals("date")) {
                        if (value.equals(true)) {
                            setTextValue(DataUtil.iso8601StringFromDateShort(new Date()));
                        }
                    } else if (fieldType.equals("datetime")) {
                        if (value.equals(true)) {
                            setTextValue(DataUtil.iso8601StringFromDate(new Date()));
                        }
                    } else if (fieldType.equals("time")) {
                        if (value.equals(true)) {
                            Calendar calendar = Calendar.getInstance();
                            // The time default uses the device calendar's current hour and minute,
                            // encoded as ISO 8601.
                            setTextValue(DataUtil.iso8601StringFromTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                        }
                    } else {
                        // A JSON null default clears the column: for {"default": null} on an
                        // integer field, opt returns JSONObject.NULL, which is not a Number, and
                        // isNull is true, so integerValue becomes null. {"default": 5} stores 5.
                        boolean jsonValueNull = json.isNull("default");
                        setJsonValue(value, jsonValueNull, fieldType);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Applies a value taken from the UI. It expects a Number for integer and float, a Long for
     * yes_no, a ScoopFieldAddress for geolocation and a String for everything else, and the casts
     * throw ClassCastException for other types. For a global field whose record is missing,
     * nothing is written.
     */
    public void setFieldValue(Object value, String fieldType, String timeZoneName) {
        if (isGlobalField()) {
            GroupGlobalField globalField = getGlobalField();
            if (globalField != null) {
                GroupGlobalFieldValue globalFieldValue = globalField.getGlobalFieldValue(timeZoneName, true);
                globalFieldValue.setValue(value, fieldType);
            }
        } else {
            if (fieldType.equals("integer")) {
                if (value != null) {
                    setIntegerValue(((Number) value).longValue());
                } else {
                    setIntegerValue(null);
                }
            } else if (fieldType.equals("yes_no")) {
                // A value whose string form is empty counts as cleared.
                if (value != null && !value.toString().isEmpty()) {
                    setIntegerValue((Long) value);
                } else {
                    setIntegerValue(null);
                }
            } else if (fieldType.equals("float")) {
                if (value != null) {
                    setNumericValue(((Number) value).doubleValue());
                } else {
                    setNumericValue(null);
                }
            } else if (fieldType.equals("geolocation")) {
                ScoopFieldAddress scoopFieldAddress = (ScoopFieldAddress) value;
                String jsonStr = ScoopFieldAddress.convertAddressIntoJSONString(scoopFieldAddress);
                setTextValue(jsonStr);
            } else {
                setTextValue((String) value);
            }
        }
    }


    /**
     * Joins the uuids of media rows tied to this scoop, this field's uuid and the media type, in
     * query order; it returns "" when there are none, which the display methods pass through.
     */
    private String getMediaIds(String mediaType) {
        List<MediaFile> mediaFileList = DBHelper.getDaoSession().getMediaFileDao().queryBuilder()
                .where(MediaFileDao.Properties.ScoopId.eq(scoopId))
                .where(MediaFileDao.Properties.ScoopFieldId.eq(uuid))
                .where(MediaFileDao.Properties.MediaType.eq(mediaType))
                .list();
        if (mediaFileList != null && !mediaFileList.isEmpty()) {
            ArrayList<String> mediaIds = new ArrayList<>();
            for (MediaFile mediaFile : mediaFileList) {
                mediaIds.add(mediaFile.getUuid());
            }
            return DataUtil.arrayToCommaSeperatedStr(mediaIds);
        }
        return "";
    }

    private List<MediaFile> getMedia(String mediaType) {
        return DBHelper.getDaoSession().getMediaFileDao().queryBuilder()
                .where(MediaFileDao.Properties.ScoopId.eq(scoopId))
                .where(MediaFileDao.Properties.ScoopFieldId.eq(uuid))
                .where(MediaFileDao.Properties.MediaType.eq(mediaType))
                .list();
    }

    /**
     * Same filter as getMediaIds but returns the entities sorted newest first by CreatedAt;
     * getRawValue serializes this list for media fields.
     */
    public List<MediaFile> relatedMediaFiles(String mediaType) {
        return DBHelper.getDaoSession().getMediaFileDao().queryBuilder()
                .where(MediaFileDao.Properties.ScoopId.eq(getScoopId()))
                .where(MediaFileDao.Properties.ScoopFieldId.eq(getUuid()))
                .where(MediaFileDao.Properties.MediaType.eq(mediaType))
                .orderDesc(MediaFileDao.Properties.CreatedAt)
                .list();
    }

    /**
     * Looks up by uuid, not by the numeric database id, and yields null when nothing matches.
     */
    public static ScoopFieldEntity scoopFieldById(String id) {
        return DBHelper.getDaoSession().getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq(id)).unique();
    }

    public boolean isFailed() {
        return this.isFailed;
    }

    public void setIsFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }

    public String getScoreValue() {
        return this.scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public boolean isShowScore() {
        return this.showScore;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public boolean isFailForm() {
        return this.failForm;
    }

    public void setFailForm(boolean failForm) {
        this.failForm = failForm;
    }

    public boolean isFailSection() {
        return this.failSection;
    }

    public void setFailSection(boolean failSection) {

        this.failSection = failSection;
    }

    public boolean isFailParentSection() {
        return this.failParentSection;
    }

    public void setFailParentSection(boolean failParentSection) {
        this.failParentSection = failParentSection;
    }

    public boolean isGlobalField() {
        return groupGlobalFieldId != null;
    }

    /**
     * Unlike isMediaField it checks for a missing form field first and returns false in that case.
     * The four media type names are the same as in isMediaField.
     */
    public boolean isGlobalMediaField() {
        return isGlobalField() && this.getFormField() != null && (this.getFormField().getFieldType().equals("picture")
                || this.getFormField().getFieldType().equals("video")
                || this.getFormField().getFieldType().equals("document")
                || this.getFormField().getFieldType().equals("media"));
    }


    /**
     * Every field record stored for the scoop, in whatever order the query returns.
     */
    public static List<ScoopFieldEntity> scoopFieldsByScoopId(String scoopId) {
        return DBHelper.getDaoSession().getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopId.eq(scoopId)).list();
    }

    /**
     * Requires getFormField to resolve, because the field type is read without a null check; the
     * value methods call this before they test geolocation and auto_index.
     */
    public boolean isMediaField() {

        return this.getFormField().getFieldType().equals("picture")
                || this.getFormField().getFieldType().equals("video")
                || this.getFormField().getFieldType().equals("document")
                || this.getFormField().getFieldType().equals("media");
    }

    public boolean isInstructionalField() {
        // Substring match, so any field type containing "instructional" qualifies.
        return this.getFormField().getFieldType().contains("instructional");
    }

    public String fieldName() {
        // A duplicable field with its own non-empty name shows that name; every other field shows
        // the form field's name.
        if (this.getFormField().getCanDuplicate() && !DataUtil.isStringEmpty(this.getName())) {
            return this.getName();
        }
        return this.getFormField().getName();
    }

}
