/*
 * A stored value of a group-level global field, kept in one of three columns chosen by a
 * field-type string: integerValue for integer and yes_no, numericValue for float, and textValue
 * for everything else. setJsonValue and setValue write those columns from incoming data, while
 * getValue, getValueNullable and getRawValue read them back as display text or raw JSON-ready
 * objects. Selection and user-choice names come from a DataSourceEntity that callers must attach
 * with setDataSource first. The static helpers look rows up through the greenDAO session from
 * DBHelper, and a signature value queues a file download into a per-uuid directory.
 */
package com.zaldetec.scoop.models;

import android.content.Context;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.scoopfields.FieldWithValue;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldAdditionalActions;
import com.zaldetec.scoop.domain.scoopfields.SelectionItem;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.DataUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupGlobalFieldValue implements BaseModel, FileStore, FieldWithValue {

    /**
     * Numeric row key, separate from the string uuid that other rows and the file store use for
     * lookups.
     */
    private Long id;

    private String uuid;

    private String groupId;

    /**
     * Compared against the globalFieldId arguments of the static queries and used to find the
     * instructional media file.
     */
    private String groupGlobalFieldId;

    /**
     * Holds integer values and yes_no flags, the latter as 0 for no and 1 for yes.
     */
    private Long integerValue;

    private Double numericValue;

    /**
     * Holds text, date, datetime and time strings, joined selection ids, the stored signature file
     * name and geolocation as a JSON string.
     */
    private String textValue;

    private String createdAt;

    private String updatedAt;

    /**
     * Not loaded by any code here; getChoices and the choice-name methods read it, so it must be
     * set with setDataSource before they are called.
     */
    private DataSourceEntity dataSource;

    private FormFieldEntity formField;

    public GroupGlobalFieldValue(){
    }

    public GroupGlobalFieldValue(Long id) {
        this.id = id;
    }

    /**
     * Sets every persisted column; dataSource is left null.
     */
    public GroupGlobalFieldValue(Long id, String uuid,
            String groupId, String groupGlobalFieldId, Long integerValue,
            Double numericValue, String textValue, String createdAt,
            String updatedAt) {
        this.id = id;
        this.uuid = uuid;
        this.groupId = groupId;
        this.groupGlobalFieldId = groupGlobalFieldId;
        this.integerValue = integerValue;
        this.numericValue = numericValue;
        this.textValue = textValue;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupGlobalFieldId() {
        return groupGlobalFieldId;
    }

    public void setGroupGlobalFieldId(String groupGlobalFieldId) {
        this.groupGlobalFieldId = groupGlobalFieldId;
    }

    @Override
    public Long getIntegerValue() {
        return integerValue;
    }

    public void setIntegerValue(Long integerValue) {
        this.integerValue = integerValue;
    }

    @Override
    public Double getNumericValue() {
        return numericValue;
    }

    public void setNumericValue(Double numericValue) {
        this.numericValue = numericValue;
    }

    @Override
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

    @Override
    public String fileStoreDirectory(){
        // Files for this value live under a directory named after its uuid, for example
        // "global_fields/abc" when the uuid is "abc".
        return "global_fields/"+this.getUuid();
    }

    @Override
    public String fileNameForType(FileType fileType){
        // Only the signature type has a file name, and that name is the textValue written by
        // setJsonValue, such as "signature.png".
        if(fileType == FileType.GroupGlobalFieldSignature){
            return this.getTextValue();
        }else{
            return null;
        }
    }

    @Override
    public String getEntityName() {
        return "GroupGlobalFieldValues";
    }

    /**
     * A multi-select saved with forceSave stores "" and so still counts as having a value here.
     */
    public boolean hasValue(){
        return this.getIntegerValue() != null || this.getTextValue() != null || this.getNumericValue() != null;
    }

    /**
     * Writes a value parsed from JSON into the column that matches fieldType. A value of the wrong
     * Java type is ignored unless forceSave is true, and then the column is cleared. For example,
     * 3.7 for an "integer" field is stored as 3 through longValue. A fieldType with no branch
     * leaves the object unchanged.
     */
    public void setJsonValue(Object value, boolean forceSave, String fieldType){
        if(fieldType.equals("integer")){
            if(value instanceof Number){
                this.setIntegerValue(((Number)value).longValue());
            }else if(forceSave){
                this.setIntegerValue(null);
            }
        }else if(fieldType.equals("yes_no")){//no = 0, yes = 1
            // true becomes 1 and false becomes 0, matching the reverse mapping in getValue and
            // getRawValue.
            if(value instanceof Boolean){
                this.setIntegerValue((((Boolean)value).booleanValue()) ? 1l : 0l);
            }else if(forceSave){
                this.setIntegerValue(null);
            }
        }else if(fieldType.equals("float")){
            if(value instanceof Number){
                this.setNumericValue(((Number)value).doubleValue());
            }else if(forceSave){
                this.setNumericValue(null);
            }
        }else if(fieldType.equals("text") || fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("time")){
            if(value instanceof String){
                this.setTextValue((String)value);
            }else if(forceSave){
                this.setTextValue(null);
            }
        }else if(fieldType.equals("single_select") || fieldType.equals("multi_select")){
            // Selections are sorted before joining, so ["b","a"] and ["a","b"] produce the same
            // stored text.
            if(value instanceof JSONArray){
                ArrayList<String> choicesArray = DataUtil.JSONArrayToStringArray((JSONArray)value);
                Collections.sort(choicesArray);
                this.setTextValue(DataUtil.arrayToCommaSeperatedStr(choicesArray));
            }else if(value instanceof ArrayList){
                ArrayList<String> choicesArray = (ArrayList<String>)value;
                // Collections.sort reorders the caller's list in place.
                Collections.sort(choicesArray);
                this.setTextValue(DataUtil.arrayToCommaSeperatedStr(choicesArray));
            }else if(forceSave){
                // A forced empty selection stores an empty string rather than null, unlike the
                // other types.
                this.setTextValue("");
            }
        }
        // The chain above has already stored the raw time string; this step then replaces it with
        // DataUtil's ISO 8601 form, so it must stay after that chain.
        if(fieldType.equals("time")){
            if(value instanceof String) {
                this.setTextValue(DataUtil.iso8601StringFromTimeString((String) value));
            }
        }

        if(fieldType.equals("signature")){
            if(value instanceof String) {
                // The incoming string is a URL. Only a local file name is stored, and the download
                // is queued with this object as the FileStore, so the file is saved under
                // fileStoreDirectory as that name.
                String attachmentUrl = (String) value;
                // "png" is passed as the second argument of fileExtensionFromUrl.
                String fileExtension = DataUtil.fileExtensionFromUrl(attachmentUrl, "png");
                this.setTextValue("signature." + fileExtension);
                DownloadCoordinator.addDownloadOperation(this, FileType.GroupGlobalFieldSignature, attachmentUrl);
            }
        }

        if(fieldType.equals("geolocation")) {
            // A plain Map, for example one taken from a parsed list, is wrapped as a JSONObject so
            // that both shapes go through the same address conversion.
            if (!(value instanceof JSONObject) && value instanceof Map) {
                value = new JSONObject((Map) value);
            }
            if (value instanceof JSONObject) {
                ScoopFieldAddress scoopFieldAddress = new ScoopFieldAddress((JSONObject) value);
                String jsonStrigifiedValue = ScoopFieldAddress.convertAddressIntoJSONString(scoopFieldAddress);
                this.setTextValue(jsonStrigifiedValue);
            }
        }
    }

    /**
     * Writes a typed in-app value with direct casts, so the value must already match the field
     * type. For example, a Boolean is needed for yes_no, a Number for integer or float, a
     * ScoopFieldAddress for geolocation and a String otherwise.
     */
    public void setValue(Object value, String fieldType){
        if(fieldType.equals("integer")){
            if(value != null) {
                this.setIntegerValue(((Number) value).longValue());
            }else {
                this.setIntegerValue(null);
            }
        }else if(fieldType.equals("yes_no")){//no = 0, yes = 1
            if(value != null){
                this.setIntegerValue((((Boolean)value).booleanValue()) ? 1l : 0l);
            }else{
                // A null yes_no is stored as 0, so it later reads as "no" rather than as unset.
                this.setIntegerValue(0l);
            }
        }else if(fieldType.equals("float")){
            if(value != null) {
                this.setNumericValue(((Number) value).doubleValue());
            }else {
                this.setNumericValue(null);
            }
        }else if (fieldType.equals("geolocation")) {
            String jsonStrigifiedValue = ScoopFieldAddress.convertAddressIntoJSONString((ScoopFieldAddress)value);
            this.setTextValue(jsonStrigifiedValue);
        } else {
            // Every type without its own branch, including selects and signatures, is stored as a
            // string.
            this.setTextValue((String)value);
        }
    }

    /**
     * Same rules as getValue but needs no Context. Table blanks become null instead of a localized
     * placeholder, and there is no yes_no branch, so yes_no always gives null.
     */
    public String getValueNullable(boolean isTable, String fieldType, String userId){
        String displayValue = null;
        if(fieldType.equals("integer")){
            Long val = this.getIntegerValue();
            displayValue = (val != null) ? val.toString() : null;
        }else if(fieldType.equals("float")){
            displayValue = (this.getNumericValue() != null) ? this.getNumericValue().toString() : null;
        }else if(fieldType.equals("single_select") || fieldType.equals("multi_select")){
            if(isTable){
                // Table cells show the choice names; forms get the raw joined ids.
                displayValue = this.getChoiceNamesNullable();
            }else{
                displayValue = this.getTextValue();
            }
        }else if(fieldType.equals("text") || fieldType.equals("time") || fieldType.equals("signature")){
            displayValue = this.getTextValue();
        }else if(fieldType.equals("datetime")) {
            displayValue = this.getTextValue();
            if (displayValue != null && isTable){
                // Table cells show the stored ISO string as a long date with a short time in the
                // device locale.
                Date dateValue = DataUtil.iso8601DateFromString(displayValue);
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());
                displayValue = df.format(dateValue);
            }
        }else if(fieldType.equals("date")) {
            displayValue = this.getTextValue();
            if (displayValue != null && isTable) {
                Date dateValue = DataUtil.iso8601DateFromStringShort(displayValue);
                DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
                displayValue = df.format(dateValue);
            }
        }else if(this.isMediaField(fieldType)){
            String mediaType = DataUtil.MediaTypeByFieldType(fieldType);
            // The value's own uuid is passed as the owner id, and the result is the media file
            // uuids joined together, or "" when there are none.
            displayValue = this.getMediaIds(this.getUuid(), mediaType);
        }else if(fieldType.equals("instructional_video") || fieldType.equals("instructional_picture")){
            // Instruction media is found by searching this group and all its parents. The field
            // shows "watched" only when this user's viewing status for that file says so, and
            // otherwise stays null.
            List<GroupEntity> parents = GroupEntity.groupAndAllParents(this.groupId);
            GlobalMediaFile mf = GlobalMediaFile.singleMediaFileForGlobalFieldValue(this.groupGlobalFieldId, parents);
            if(mf != null){
                InstructionViewingStatus is = InstructionViewingStatus.viewStatusByMediaFileId(mf.getUuid(), userId);
                if(is != null && is.getStatus().equals("watched")){
                    displayValue = "watched";
                }
            }
        }else if(fieldType.equals("geolocation")) {
            // In a table, the address text is preferred. If it is empty, the coordinates are
            // joined as "lat,long", and otherwise "" is shown. Outside a table the stored JSON
            // string is returned unchanged.
            if (this.getTextValue() != null && !this.getTextValue().isEmpty() && isTable){
                ScoopFieldAddress addr = ScoopFieldAddress.toScoopFieldAddress(this.getTextValue());
                if (addr != null && addr.getAdddress() != null && !addr.getAdddress().isEmpty()) {
                    displayValue = addr.getAdddress();
                } else if (addr != null && addr.getLattitude() != null && addr.getLongitude() != null) {
                    displayValue = addr.getLattitude() + "," + addr.getLongitude();
                } else {
                    displayValue = "";
                }
            } else {
                displayValue = this.getTextValue();
            }
        }
        //Sanity check for blank
        if((displayValue == null || displayValue.length() == 0) && isTable){
            displayValue = null;
        }
        return displayValue;
    }

    /**
     * Builds the display string for fieldType. isTable switches on formatting that is meant for
     * list cells, such as names for choices, localized dates and address text, along with a
     * localized blank placeholder.
     */
    public String getValue(Context context, boolean isTable, String fieldType, String userId){
        String displayValue = null;
        if(fieldType.equals("integer")){
            Long val = this.getIntegerValue();
            displayValue = (val != null) ? val.toString() : null;
        }else if(fieldType.equals("yes_no")){
            Long value = this.getIntegerValue();
            if(value != null){
                // Only 0 and 1 map to text; any other stored number leaves the value null, which
                // becomes the blank placeholder in a table.
                if(value == 0l){
                    displayValue = context.getResources().getString(R.string.no);
                }else if(value == 1l){
                    displayValue = context.getResources().getString(R.string.yes);
                }
            }
        }else if(fieldType.equals("float")){
            displayValue = (this.getNumericValue() != null) ? this.getNumericValue().toString() : null;
        }else if(fieldType.equals("single_select") || fieldType.equals("multi_select")){
            if(isTable){
                displayValue = this.getChoiceNames(context);
            }else{
                displayValue = this.getTextValue();
            }
        }else if(fieldType.equals("text") || fieldType.equals("time") || fieldType.equals("signature")){
            displayValue = this.getTextValue();
        }else if(fieldType.equals("datetime")) {
            displayValue = this.getTextValue();
            if (displayValue != null && isTable){
                Date dateValue = DataUtil.iso8601DateFromString(displayValue);
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());
                displayValue = df.format(dateValue);
            }
        }else if(fieldType.equals("date")) {
            displayValue = this.getTextValue();
            if (displayValue != null && isTable) {
                Date dateValue = DataUtil.iso8601DateFromStringShort(displayValue);
                DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
                displayValue = df.format(dateValue);
            }
        }else if(this.isMediaField(fieldType)){
            String mediaType = DataUtil.MediaTypeByFieldType(fieldType);
            displayValue = this.getMediaIds(this.getUuid(), mediaType);
        }else if(fieldType.equals("instructional_video") || fieldType.equals("instructional_picture")){
            List<GroupEntity> parents = GroupEntity.groupAndAllParents(this.groupId);
            GlobalMediaFile mf = GlobalMediaFile.singleMediaFileForGlobalFieldValue(this.groupGlobalFieldId, parents);
            if(mf != null){
                InstructionViewingStatus is = InstructionViewingStatus.viewStatusByMediaFileId(mf.getUuid(), userId);
                if(is != null && is.getStatus().equals("watched")){
                    // Returns straight away, so instruction fields skip the blank placeholder
                    // below and give null when the media is not watched.
                    return "watched";
                }
            }
            return null;
        }else if(fieldType.equals("geolocation")) {
            if (this.getTextValue() != null && !this.getTextValue().isEmpty() && isTable){
                ScoopFieldAddress addr = ScoopFieldAddress.toScoopFieldAddress(this.getTextValue());
                if (addr != null && addr.getAdddress() != null && !addr.getAdddress().isEmpty()) {
                    displayValue = addr.getAdddress();
                } else if (addr != null && addr.getLattitude() != null && addr.getLongitude() != null) {
                    displayValue = addr.getLattitude() + "," + addr.getLongitude();
                } else {
                    displayValue = "";
                }
            } else {
                displayValue = this.getTextValue();
            }
        }
        //Sanity check for blank
        if((displayValue == null || displayValue.length() == 0) && isTable){
            displayValue = context.getResources().getString(R.string.blank);
        }
        return displayValue;
    }

    @Override
    public List<SelectionItem> getChoices(){
        List<SelectionItem> choices = new ArrayList<>();
        if(this.getDataSource() != null){
            if(!dataSource.isUserRelated()){
                // The choice list is copied before it is iterated.
                ArrayList<DataSourceChoiceEntity> dsChoices = new ArrayList<>(this.dataSource.getChoices());
                for(DataSourceChoiceEntity entity : dsChoices){
                    String choiceUuid = entity.getUuid();
                    choices.add(new SelectionItem(choiceUuid, entity.getName(), new ScoopFieldAdditionalActions(entity)));
                }
            }else{
                List<User> dsUsers = new ArrayList<>();
                if(this.dataSource.getDataScope().equals("company")){
                    dsUsers = this.dataSource.getAllSortedUsers();
                }else if(this.dataSource.getDataScope().equals("groups")){
                    // The group is loaded by groupId, and the first match decides which group's
                    // users are offered.
                    GroupEntity group = DBHelper.getDaoSession().getGroupEntityDao().queryBuilder()
                            .where(GroupEntityDao.Properties.Uuid.eq(this.getGroupId())).list().get(0);
                    dsUsers = this.dataSource.getSortedGroupUsers(group.getUuid());
                }
                for(User user : dsUsers){
                    String choiceUuid = user.getUuid();
                    // User items carry empty additional actions, while choice items carry actions
                    // built from their entity.
                    choices.add(new SelectionItem(choiceUuid, user.getFullName(), new ScoopFieldAdditionalActions()));
                }
            }
        }else {
            return null;
        }
        return choices;
    }

    @Override
    public boolean hasFileForType(FileType type) {
        return false;
    }

    @Override
    public void fileDownloadCompletedForType(FileType type) {

    }

    /**
     * Resolves the stored ids to names by checking, for each candidate uuid, whether it appears in
     * textValue. Matches keep the data source's order and are joined with " • ". For example,
     * stored "u1,u2" with users u1=Ann and u2=Bo gives "Ann • Bo". Returns null when no data
     * source is attached.
     */
    public String getChoiceNamesNullable(){
        DataSourceEntity dataSourceEntity = this.getDataSource();
        if(dataSourceEntity != null){
            ArrayList<String> names;
            if(!this.dataSource.isUserRelated()){
                ArrayList<DataSourceChoiceEntity> choices = this.dataSource.getChoices();
                names = new ArrayList<>();
                for(DataSourceChoiceEntity entity : choices){
                    String choiceUuid = entity.getUuid();
                    if(this.getTextValue() != null && this.getTextValue().contains(choiceUuid)){
                        names.add(entity.getName());
                    }
                }
            }else{
                names = new ArrayList<>();
                List<User> users = null;
                if(this.dataSource.getDataScope().equals("company")){
                    users = this.dataSource.getAllSortedUsers();
                }else if(this.dataSource.getDataScope().equals("groups")){
                    GroupEntity group = DBHelper.getDaoSession().getGroupEntityDao().queryBuilder()
                            .where(GroupEntityDao.Properties.Uuid.eq(this.getGroupId())).list().get(0);
                    users = this.dataSource.getSortedGroupUsers(group.getUuid());
                }
                for(User user : users){
                    String choiceUuid = user.getUuid();
                    if(this.getTextValue() != null && this.getTextValue().contains(choiceUuid)){
                        names.add(user.getFullName());
                    }
                }
            }
            return DataUtil.joinArray(names, " • ");
        }else{
            return null;
        }
    }

    /**
     * Same name lookup as getChoiceNamesNullable, but it needs a Context because a missing data
     * source gives the localized blank string instead of null.
     */
    public String getChoiceNames(Context context){

        DataSourceEntity dataSourceEntity = this.getDataSource();
        if(dataSourceEntity != null){
            ArrayList<String> names;

            if(!this.dataSource.isUserRelated()){
                ArrayList<DataSourceChoiceEntity> choices = this.dataSource.getChoices();
                names = new ArrayList<>();
                for(DataSourceChoiceEntity entity : choices){
                    String choiceUuid = entity.getUuid();
                    if(this.getTextValue() != null && this.getTextValue().contains(choiceUuid)){
                        names.add(entity.getName());
                    }
                }
            }else{
                names = new ArrayList<>();
                List<User> users = null;
                if(this.dataSource.getDataScope().equals("company")){
                    users = this.dataSource.getAllSortedUsers();
                }else if(this.dataSource.getDataScope().equals("groups")){
                    GroupEntity group = DBHelper.getDaoSession().getGroupEntityDao().queryBuilder()
                            .where(GroupEntityDao.Properties.Uuid.eq(this.getGroupId())).list().get(0);
                    users = this.dataSource.getSortedGroupUsers(group.getUuid());
                }
                for(User user : users){
                    String choiceUuid = user.getUuid();
                    if(this.getTextValue() != null && this.getTextValue().contains(choiceUuid)){
                        names.add(user.getFullName());
                    }
                }
            }
            return DataUtil.joinArray(names, " • ");
        }else{
            return context.getResources().getString(R.string.blank);
        }
    }

    /**
     * Raw value per field type. A null yes_no, integer, float or text-like value maps to
     * JSONObject.NULL. Media types return the list of files. Types without a branch,
     * signature among them, give JSONObject.NULL.
     */
    public Object getRawValue(String fieldType){
        Object rawValue;
        if(fieldType.equals("single_select") || fieldType.equals("multi_select")){
            // Select values come back as the joined id string, which may be null rather than
            // JSONObject.NULL.
            rawValue = this.getTextValue();
        }else if(fieldType.equals("yes_no")) {
            Long temp = this.getIntegerValue();
            if(temp == null){
                rawValue = JSONObject.NULL;
            }else if(temp == 0l){
                rawValue = false;
            }else{
                rawValue = true;
            }
        }else if(fieldType.equals("integer")){
            rawValue = this.getIntegerValue() != null ? this.getIntegerValue() : JSONObject.NULL;
        }else if(fieldType.equals("float")){
            rawValue = this.getNumericValue() != null ? this.getNumericValue() : JSONObject.NULL;
        }else if(fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("text") || fieldType.equals("time")){
            rawValue = this.getTextValue() != null ? this.getTextValue() : JSONObject.NULL;
        }else if(this.isMediaField(fieldType)){
            String mediaType = DataUtil.MediaTypeByFieldType(fieldType);
            rawValue = GlobalMediaFile.globalMediaFilesByMediaType(this.getUuid(), mediaType);
        }else if(fieldType.equals("geolocation")){
            // Geolocation returns the address object parsed from the stored JSON string.
            rawValue = ScoopFieldAddress.toScoopFieldAddress(this.getTextValue());
        }else{
            rawValue = JSONObject.NULL;
        }
        return rawValue;
    }

    public DataSourceEntity getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSourceEntity dataSource) {
        this.dataSource = dataSource;
    }


    /* STATIC */

    public static List<GroupGlobalFieldValue> globalFieldValuesForGroupAndGlobalField(List<String> groupIds, String globalFieldId){
        return DBHelper.getDaoSession().getGroupGlobalFieldValueDao().queryBuilder()
                .where(GroupGlobalFieldValueDao.Properties.GroupId.in(groupIds))
                .where(GroupGlobalFieldValueDao.Properties.GroupGlobalFieldId.eq(globalFieldId))
                .list();
    }

    /**
     * greenDAO's unique() returns null when no row has this uuid.
     */
    public static GroupGlobalFieldValue globalFieldValueById(String uuid){
        return DBHelper.getDaoSession().getGroupGlobalFieldValueDao().queryBuilder()
                .where(GroupGlobalFieldValueDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * Looks up the single value that one group holds for one global field, or null if there is
     * none.
     */
    public static GroupGlobalFieldValue globalFieldValueByGroupId(String groupId, String globalFieldId){
        return DBHelper.getDaoSession().getGroupGlobalFieldValueDao().queryBuilder()
                .where(GroupGlobalFieldValueDao.Properties.GroupGlobalFieldId.eq(globalFieldId))
                .where(GroupGlobalFieldValueDao.Properties.GroupId.eq(groupId))
                .unique();
    }

    /**
     * Joins the uuids of the media files found for the given owner id and media type, and returns
     * "" when none are found.
     */
    private String getMediaIds(String groupGlobalFieldId, String mediaType){
        String mediaIds;
        List<GlobalMediaFile> mediaFiles = GlobalMediaFile.globalMediaFilesByMediaType(groupGlobalFieldId, mediaType);
        if(mediaFiles != null && !mediaFiles.isEmpty()){
            ArrayList<String> uuids = new ArrayList<>();
            for(GlobalMediaFile mf : mediaFiles){
                uuids.add(mf.getUuid());
            }
            mediaIds = DataUtil.arrayToCommaSeperatedStr(uuids);
        }else{
            mediaIds = "";
        }
        return mediaIds;
    }

    /**
     * These three types are stored as media files rather than in a value column, so the readers
     * above look them up instead.
     */
    public boolean isMediaField(String fieldType){
        return (fieldType.equals("picture") || fieldType.equals("video") || fieldType.equals("document"));
    }
}
