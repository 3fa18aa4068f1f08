package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.util.DataUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "GroupGlobalFields": a field a group defines once for all scoops in it
 * and its subgroups. Its value per group is a GroupGlobalFieldValue.
 */
public class GroupGlobalField implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String groupId;
    private String fieldType;
    private int fieldOrder;
    private String name;
    private String userHelpText;
    private String dataSourceId;
    private String updatedAt;
    private boolean isPlatformTemplate;
    private boolean barcode;
    private boolean qrcode;

    public GroupGlobalField() {
    }

    public GroupGlobalField(Long id) {
        this.id = id;
    }

    public GroupGlobalField(Long id, String uuid, String groupId, String fieldType, int fieldOrder, String name, String userHelpText, String dataSourceId, String updatedAt, boolean isPlatformTemplate, boolean barcode, boolean qrcode) {
        this.id = id;
        this.uuid = uuid;
        this.groupId = groupId;
        this.fieldType = fieldType;
        this.fieldOrder = fieldOrder;
        this.name = name;
        this.userHelpText = userHelpText;
        this.dataSourceId = dataSourceId;
        this.updatedAt = updatedAt;
        this.isPlatformTemplate = isPlatformTemplate;
        this.barcode = barcode;
        this.qrcode = qrcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    @Override
    public String getUuid() {
        return uuid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public int getFieldOrder() {
        return fieldOrder;
    }

    public void setFieldOrder(int fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserHelpText() {
        return userHelpText;
    }

    public void setUserHelpText(String userHelpText) {
        this.userHelpText = userHelpText;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean getIsPlatformTemplate() {
        return isPlatformTemplate;
    }

    public void setIsPlatformTemplate(boolean isPlatformTemplate) {
        this.isPlatformTemplate = isPlatformTemplate;
    }

    public boolean getBarcode() {
        return barcode;
    }

    public void setBarcode(boolean barcode) {
        this.barcode = barcode;
    }

    public boolean getQrcode() {
        return qrcode;
    }

    public void setQrcode(boolean qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * The value of this field for the group. With create, a missing value is stored first (empty,
     * with new timestamps) so the caller can write into it. The value carries the field's data
     * source.
     */
    public GroupGlobalFieldValue getGlobalFieldValue(String groupId, boolean create) {
        GroupGlobalFieldValue value = GroupGlobalFieldValue.globalFieldValueByGroupId(groupId, uuid);
        if (value == null && create) {
            String now = DataUtil.iso8601StringFromDate(new Date());
            value = new GroupGlobalFieldValue(null, DataUtil.createUUIDString(), groupId, uuid, null, null, null, now, now);
            DBHelper.getDaoSession().getGroupGlobalFieldValueDao().insert(value);
        }
        if (value != null && value.getDataSource() == null && dataSourceId != null) {
            value.setDataSource(DataSourceEntity.findById(dataSourceId));
        }
        return value;
    }

    /**
     * Returns null when no group global field has this uuid.
     */
    public static GroupGlobalField globalFieldById(String uuid) {
        return DBHelper.getDaoSession().getGroupGlobalFieldDao().queryBuilder()
                .where(GroupGlobalFieldDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * The form fields of a section that a scoop in the given groups gets, in field order: every
     * ordinary field, and the global fields whose group global field belongs to one of the groups.
     * The groups come as the quoted list FormHelper builds, such as "a","b".
     */
    public static List<FormFieldEntity> globalFormFieldsbySection(String groupIds, String formSectionId) {
        List<String> ids = GroupEntity.unquoteIds(groupIds);
        List<String> args = new ArrayList<>();
        args.add(formSectionId);
        StringBuilder placeholders = new StringBuilder();
        for (String id : ids) {
            placeholders.append(placeholders.length() == 0 ? "?" : ",?");
            args.add(id);
        }
        return DBHelper.getDaoSession().getFormFieldEntityDao().queryRawCreate(
                "LEFT JOIN GroupGlobalFields GF ON T.GROUP_GLOBAL_FIELD_ID = GF.UUID"
                        + " WHERE T.FORM_SECTION_ID = ? AND (T.GROUP_GLOBAL_FIELD_ID IS NULL OR GF.GROUP_ID IN ("
                        + placeholders + ")) ORDER BY T.FIELD_ORDER ASC", args.toArray()).list();
    }

    @Override
    public String getEntityName() {
        return "GroupGlobalFields";
    }

}
