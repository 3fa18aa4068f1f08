/*
 * Supports the form screens with group scoping and with adding a new instance of a form section to
 * a scoop. The two id helpers turn group uuids into a quoted, comma-separated string.
 * addScoopSectionInstance uses that string to find group-global default fields. It then inserts
 * the new scoop section, its subsection rows and their fields, and records one INSERT change event
 * for the new section.
 */
package com.zaldetec.scoop.util;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.GroupGlobalField;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopSectionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FormHelper {

    /**
     * Resolves the group and its ancestors and returns their uuids quoted and comma-joined: first
     * the parents in the order getFlattenParents lists them, then the group itself; an unknown id
     * gives an empty string.
     */
    public static String getValidGroups(String groupId) {
        GroupEntity group = DBHelper.getDaoSession().getGroupEntityDao().queryBuilder()
                .where(GroupEntityDao.Properties.Uuid.eq(groupId))
                .limit(1)
                .unique();

        // Attaches the parent entity found by parent id before the chain is flattened.
        if (group != null &&  group.getParentId() != null) {
            group.parent = GroupEntity.groupById(group.getParentId());
        }

        ArrayList<GroupEntity> parents = new ArrayList<>();
        if (group != null) {
            group.getFlattenParents(parents);
            parents.add(group);
        }

        boolean needComma = false;
        StringBuilder groups = new StringBuilder();

        for (GroupEntity parent : parents) {
            if (needComma) {
                groups.append(",\"" + parent.getUuid() + "\"");
            } else {
                groups.append("\"" + parent.getUuid() + "\"");
                needComma = true;
            }
        }
        return groups.toString();
    }

    /**
     * Quotes and comma-joins the ids in list order, e.g. [a, b] gives "a","b"; an empty list gives
     * an empty string.
     */
    public static String prepareGroupIdsForQuery(List<String> groupIds) {
        boolean needComma = false;
        StringBuilder completeGroupIds = new StringBuilder();

        for (String id : groupIds) {
            if (needComma) {
                completeGroupIds.append(",\"" + id + "\"");
            } else {
                completeGroupIds.append("\"" + id + "\"");
                needComma = true;
            }
        }
        return completeGroupIds.toString();
    }

    /**
     * scoopsectionId becomes the new row's parent id; the section row is inserted at once, with
     * both timestamps set to now, before any subsection or field.
     */
    public static ScoopSectionEntity addScoopSectionInstance(FormSectionEntity section, String scoopId, String scoopsectionId, String groupId) {
        //add section
        ScoopSectionEntity scoopSection = new ScoopSectionEntity(null, DataUtil.createUUIDString(),
                scoopId, section.getUuid(), DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), scoopsectionId, section.getName());
        scoopSection.setFormSection(section);
        DBHelper.getDaoSession().getScoopSectionEntityDao().insert(scoopSection);
        String completeGroupIds = FormHelper.prepareGroupIdsForQuery(
                GroupEntity.groupAndAllParentsIds(groupId)
        );

        List<FormSectionEntity> subsections = FormSectionEntity.Subsections(section.getUuid());
        if (subsections.size() > 0) { //if subsections,  only those will have fields and no field gets added to main section
            try {
                JSONObject sectionIds = new JSONObject();
                JSONObject fieldIds = new JSONObject();

                // Each subsection gets its own scoop section whose parent is the new section,
                // filled with the default fields found for that subsection; its fields are
                // inserted before the subsection row itself.
                for (FormSectionEntity subsection : subsections) {
                    ScoopSectionEntity nextScoopSection = new ScoopSectionEntity(null, DataUtil.createUUIDString(),
                            scoopId, subsection.getUuid(), DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), scoopSection.getUuid(), subsection.getName());
                    nextScoopSection.setFormSection(subsection);

                    List<FormFieldEntity> defaultGroupFields = GroupGlobalField.globalFormFieldsbySection(completeGroupIds, subsection.getUuid());
                    if (defaultGroupFields.size() > 0) {
                        for (FormFieldEntity field : defaultGroupFields) {
                            ScoopFieldEntity scoopField = new ScoopFieldEntity(null, DataUtil.createUUIDString(), scoopId, nextScoopSection.getUuid(), field.getUuid(),
                                    null, null, null, DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), field.getGroupGlobalFieldId(), field.getName());
                            scoopField.setFormField(field);
                            scoopField.setDefault(field);
                            DBHelper.getDaoSession().getScoopFieldEntityDao().insert(scoopField);
                            // Maps each form field id to its new scoop field uuid; a form id that
                            // repeats across subsections keeps only the last uuid.
                            fieldIds.put(scoopField.getFormFieldId(), scoopField.getUuid());
                        }
                    }
                    DBHelper.getDaoSession().getScoopSectionEntityDao().insert(nextScoopSection);
                    sectionIds.put(nextScoopSection.getFormSectionId(), nextScoopSection.getUuid());
                }
                JSONObject newElements = new JSONObject();
                // Both maps are stored as JSON strings inside the event's info, not as nested
                // objects.
                newElements.put("scoopFieldIds", fieldIds.toString());
                newElements.put("scoopSectionIds", sectionIds.toString());

                // One INSERT event, keyed on the parent section, covers all rows made here; if
                // building the JSON fails, the error is only logged, and rows already inserted
                // stay without an event.
                ChangeEventHelper.createAndSaveChangeEvent(scoopSection, ChangeEventHelper.ChangeType.INSERT, newElements, null, scoopSection.getScoopId());

            } catch (JSONException e) {
                System.out.println("logcat addScoopSectionInstance " + e);
            }

        } else {
            // Without subsections the default fields go straight into the new section, and the
            // event lists only field ids.
            List<FormFieldEntity> defaultGroupFields = GroupGlobalField.globalFormFieldsbySection(completeGroupIds, section.getUuid());
            try {
                JSONObject fieldIds = new JSONObject();

                if (defaultGroupFields.size() > 0) {
                    for (FormFieldEntity field : defaultGroupFields) {
                        ScoopFieldEntity scoopField = new ScoopFieldEntity(null, DataUtil.createUUIDString(), scoopId, scoopSection.getUuid(), field.getUuid(),
                                null, null, null, DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), field.getGroupGlobalFieldId(), field.getName());
                        scoopField.setFormField(field);
                        scoopField.setDefault(field);
                        DBHelper.getDaoSession().getScoopFieldEntityDao().insert(scoopField);
                        fieldIds.put(scoopField.getFormFieldId(), scoopField.getUuid());
                    }
                }

                JSONObject newElements = new JSONObject();
                newElements.put("scoopFieldIds", fieldIds.toString());

                ChangeEventHelper.createAndSaveChangeEvent(scoopSection, ChangeEventHelper.ChangeType.INSERT, newElements, null, scoopSection.getScoopId());

            } catch (JSONException e) {
                System.out.println("logcat addScoopSectionInstance " + e);
            }
        }

        // The returned entity already links to its form section.
        return scoopSection;
    }
}
