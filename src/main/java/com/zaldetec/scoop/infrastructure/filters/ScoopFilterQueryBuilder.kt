/*
 * Turns a saved ScoopFilter into greenDAO conditions and ordering on a Scoop query builder.
 * buildQueryWithFilters parses the filter's JSON id lists and form-value JSON. It then adds one
 * condition for each criterion that is set: groups widened with their child groups, app, stage,
 * priority, access, status, title text, lead users and created and due date ranges. For per-field
 * conditions it calls buildFormValues, which looks up each form field through the injected
 * FormFieldEntityDao. All conditions are ANDed, the company condition is added in every call, and
 * the sort is applied last; the raw SQL fragments refer to the scoop table by greenDAO's alias T.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.Hierarchy
import com.zaldetec.scoop.util.Preferences

import java.util.Calendar
import javax.inject.Inject

import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition.StringCondition
import org.json.JSONArray
import org.json.JSONException

import timber.log.Timber

/**
 * Stateless apart from the injected DAO, so one instance can build any number of queries.
 */
class ScoopFilterQueryBuilder
@Inject constructor(
    private val formFieldDao: FormFieldEntityDao
) {
    // Adds conditions to the given builder and returns it; a criterion that is null, empty or an
    // unknown string adds nothing, so an empty filter yields only the company condition.
    fun buildQueryWithFilters(filter: ScoopFilter, queryBuilder: QueryBuilder<Scoop>):
            QueryBuilder<Scoop> {

        // Mutable because child group ids are appended to it before the SQL is built.
        val groupIds =
            DataUtil.JSONArrayStringToStringArray(filter.groupIds)
                .toMutableList()
        val appIds =
            DataUtil.JSONArrayStringToStringArray(filter.appIds)
        val workflowStageIds =
            DataUtil.JSONArrayStringToStringArray(filter.workflowStageIds)
        val userIds =
            DataUtil.JSONArrayStringToStringArray(filter.userIds)
        val priority = filter.priority
        val accessType = filter.accessType
        val status = filter.status
        // Malformed form-value JSON is logged and then treated as if no form filters were given.
        val formValues =
            if (filter.formValues == null) null else try {
                JSONArray(filter.formValues)
            } catch (e: JSONException) {
                Timber.e(e)
                null
            }

        var q = queryBuilder
        // For each flattened group whose uuid is already listed, its direct children are appended;
        // since the list grows during the loop, a child visited later in the flattened order also
        // pulls in its own children.
        if (groupIds.size > 0) {
            val hierarchy = Hierarchy(Preferences.getCompanyId())
            hierarchy.filterByUserId(Preferences.getCurrentUserId())
            val hierarchyFlatten = hierarchy.flattenGroups
            for (i in hierarchyFlatten) {
                if (groupIds.contains(i.uuid)
                    && i.children != null
                ) {
                    for (ii in i.children!!) {
                        groupIds.add(ii.uuid)
                    }
                }
            }
            // quotes inside an id are doubled so the id stays one quoted token
            val groupIdsSql =
                "T.GROUP_ID in (" + groupIds.joinToString {
                    "\"${it.replace("\"", "\"\"")}\""
                } + ")"
            // Raw SQL is used here instead of a Property.in condition, and the ids are written
            // into the text rather than bound as arguments.
            q = q.where(StringCondition(groupIdsSql))
        }
        if (appIds.size > 0) {
            q = q.where(ScoopDao.Properties.AppId.`in`(appIds))
        }
        if (workflowStageIds.size > 0) {
            q = q.where(ScoopDao.Properties.StageId.`in`(workflowStageIds))
        }
        // Names map to stored numbers, for example "high" to 2 and "low" to 0; any other string
        // leaves priority unfiltered.
        if (priority != null) {
            when (priority) {
                "critical" -> {
                    q = q.where(ScoopDao.Properties.Priority.eq(3))
                }
                "high" -> {
                    q = q.where(ScoopDao.Properties.Priority.eq(2))
                }
                "normal" -> {
                    q = q.where(ScoopDao.Properties.Priority.eq(1))
                }
                "low" -> {
                    q = q.where(ScoopDao.Properties.Priority.eq(0))
                }
            }
        }
        // Every branch compares against the current user, so the same filter gives different rows
        // for different users.
        if (accessType != null) {
            when (accessType) {
                "creator" -> {
                    q = q.where(ScoopDao.Properties.CreatedByUserId.eq(Preferences.getCurrentUserId()))
                }
                "lead" -> {
                    q = q.where(ScoopDao.Properties.LeadUserId.eq(Preferences.getCurrentUserId()))
                }
                "crew" -> {
                    // Matches when a CrewMembers row links this scoop to the bound current user
                    // id.
                    q = q.where(
                        StringCondition(
                            "EXISTS (SELECT CM.scoop_id FROM CrewMembers CM WHERE CM.scoop_id = T.uuid AND CM.user_id = ?)",
                            Preferences.getCurrentUserId()
                        )
                    )
                }
            }
        }
        // A deactivated scoop is one with DeactivatedAt neither null nor empty; active and
        // archived both exclude such scoops and differ only by the stage's IS_ARCHIVE_STAGE flag.
        if (status != null) {
            when (status) {
                "active" -> {
                    // A scoop whose STAGE_ID has no Workflowstages row fails this EXISTS, so it
                    // matches neither "active" nor "archived".
                    q = q.where(
                        StringCondition(
                            "EXISTS (SELECT W.UUID FROM Workflowstages W WHERE W.UUID = T.STAGE_ID AND W.IS_ARCHIVE_STAGE = 0 AND (T.DEACTIVATED_AT IS NULL OR T.DEACTIVATED_AT = ''))"
                        )
                    )
                }
                "inactive" -> {
                    // Both checks are needed because an empty string, like null, means not
                    // deactivated.
                    q = q.where(ScoopDao.Properties.DeactivatedAt.isNotNull)
                        .where(ScoopDao.Properties.DeactivatedAt.notEq(""))
                }
                "archived" -> {
                    q = q.where(
                        StringCondition(
                            "EXISTS (SELECT W.UUID FROM Workflowstages W WHERE W.UUID = T.STAGE_ID AND W.IS_ARCHIVE_STAGE = 1 AND (T.DEACTIVATED_AT IS NULL OR T.DEACTIVATED_AT = ''))"
                        )
                    )
                }
            }
        }

        // Form conditions are ANDed like the others, so their place in this sequence does not
        // change the result.
        q = buildFormValues(formValues, q)

        //search text
        if (!DataUtil.isStringEmpty(filter.searchText)) {
            // The text is wrapped in % on both sides, so it matches anywhere in the title.
            q = q.where(
                ScoopDao.Properties.Title.like(
                    "%" + filter.searchText + "%"
                )
            )
        }
        //userIds
        if (userIds.size > 0) {
            // These ids are matched against the lead user, not the creator.
            q = q.where(ScoopDao.Properties.LeadUserId.`in`(userIds))
        }
        if (filter.dateRangeType != null) {
            // Type 0 means custom bounds, and both must be non-empty; with only one bound no
            // created-date condition is added.
            if (filter.dateRangeType == 0) { //custom
                if (!DataUtil.isStringEmpty(filter.dateFrom) && !DataUtil.isStringEmpty(
                        filter.dateTo
                    )
                ) {
                    // The To day is moved one day forward, so a CreatedAt later on the To day
                    // still compares below the upper bound, as the comment feed's filter does.
                    val c = Calendar.getInstance()
                    c.time = DataUtil.iso8601DateFromStringShort(filter.dateTo)
                    c.add(Calendar.DATE, 1)
                    // BETWEEN includes both ends, so a CreatedAt exactly equal to the moved upper
                    // bound also matches.
                    q = q.where(
                        ScoopDao.Properties.CreatedAt.between(
                            filter.dateFrom,
                            DataUtil.iso8601StringFromDateShort(c.time)
                        )
                    )
                }
            } else {
                // dateRangeStrings returns the from bound at index 0 and the to bound at index 1;
                // it is called once for each bound.
                val from = DataUtil.dateRangeStrings(filter.dateRangeType!!)[0]
                val to = DataUtil.dateRangeStrings(
                    filter.dateRangeType!!
                )[1]
                q = q.where(ScoopDao.Properties.CreatedAt.between(from, to))
            }
        }
        //due date
        if (filter.dueDateRangeType != null) {
            // Unlike the created date, the custom due-date bounds are used as given, without
            // moving the To day forward.
            if (filter.dueDateRangeType == 0) { //custom

                if (!DataUtil.isStringEmpty(filter.dueDateFrom) && !DataUtil.isStringEmpty(
                        filter.dueDateTo
                    )
                ) {
                    q = q.where(
                        ScoopDao.Properties.DueDate.between(
                            filter.dueDateFrom,
                            filter.dueDateTo
                        )
                    )
                }
            } else {
                val from: String = DataUtil.dateRangeStrings(
                    filter.dueDateRangeType!!
                )[0]
                val to: String =
                    DataUtil.dateRangeStrings(
                        filter.dueDateRangeType!!
                    )[1]
                q = q.where(
                    ScoopDao.Properties.DueDate.between(
                        from,
                        to
                    )
                )
            }
        }
        // The returned builder is not kept; the condition still applies because where adds it to
        // the builder it is called on, the same one held in q.
        q.where(ScoopDao.Properties.CompanyId.eq(Preferences.getCompanyId()))
        // With no sort option the query keeps the database's default row order.
        val sortOption =
            filter.sortOption ?: return q
        q = if (sortOption.isOrderAsc) {
            q.orderAsc(sortOption.property)
        } else {
            q.orderDesc(sortOption.property)
        }
        return q
    }

    // Each array entry is an object with form_field_id and value, or with min and max, or with
    // query_type; each usable entry adds one EXISTS condition on Scoopfields for that field.
    private fun buildFormValues(
        formValues: JSONArray?,
        query: QueryBuilder<Scoop>
    ): QueryBuilder<Scoop> {
        if (formValues == null) return query
        var q = query
        val len =
            formValues.length()
        if (len > 0) {
            for (pp in 0 until len) {
                // Array items that are not JSON objects are skipped.
                val ffv = formValues.optJSONObject(pp) ?: continue
                val formFieldId =
                    ffv.optString("form_field_id")
                        ?: continue
                // One DAO lookup is run per entry to learn the field's type and whether it is
                // global.
                val ff = formFieldDao
                    .queryBuilder()
                    .where(FormFieldEntityDao.Properties.Uuid.eq(formFieldId))
                    .list()
                // An entry whose form field id matches no form field is skipped.
                val field =
                    ff.firstOrNull() ?: continue
                // A field type outside the cases below adds no condition for that entry.
                val type = field.fieldType.toString()
                // The fragment is left open: each branch appends its own test and the closing
                // parenthesis, and the form field id is always the first bound argument.
                var pre =
                    "EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ?"
                var colPre = "S."
                // For global fields the value is read from GroupGlobalFieldValues for the scoop's
                // own group, so value columns take the GF. prefix.
                if (field.fieldIsGlobal) {
                    colPre = "GF."
                    pre =
                        "EXISTS (SELECT S.uuid FROM Scoopfields S INNER JOIN GroupGlobalFieldValues GF ON S.group_global_field_id = GF.group_global_field_id WHERE S.scoop_id = T.uuid AND T.group_id = GF.group_id AND S.form_field_id = ?"
                }
                // Values are ORed; for ["a","b"] this gives " AND ((S.text_value LIKE ?) OR
                // (S.text_value LIKE ?)) " with arguments formFieldId, "%a%", "%b%".
                when (type) {
                    "single_select", "multi_select" -> {

                        var myWhere = ""
                        var isEmpty = true
                        // LIKE patterns bound after the form field id
                        val likeValues = mutableListOf<Any>()
                        try {
                            val valuesJSONArray =
                                ffv.getJSONArray("value")
                            val values =
                                DataUtil.JSONArrayToStringArray(
                                    valuesJSONArray
                                )
                            for (i in 0 until values.size) {
                                if (i > 0) {
                                    myWhere += " OR ";
                                }
                                val myValue = values[i]
                                myWhere += "($colPre" + "text_value LIKE ?)"
                                likeValues.add("%$myValue%")
                            }

                            // With no values, or when value is not an array, myWhere stays empty,
                            // and the condition only requires that a row exists for the field.
                            if (myWhere.length != 0) {
                                isEmpty = false
                            }
                            if (!isEmpty) {
                                myWhere = " AND ($myWhere) "
                            }
                        } catch (e: JSONException) {
                            println("logcat $e")
                        }
                        q = q.where(
                            StringCondition(
                                "$pre$myWhere )",
                                formFieldId,
                                *likeValues.toTypedArray()
                            )
                        )
                    }
                    "yes_no" -> {

                        // optBoolean gives false for a missing or non-boolean value, so such
                        // entries match integer_value = 0.
                        if (ffv.optBoolean("value")) { //true
                            q = q.where(
                                StringCondition(
                                    pre + " AND " + colPre + "integer_value > 0 )",
                                    formFieldId
                                )
                            )
                        } else {
                            q = q.where(
                                StringCondition(
                                    pre + " AND " + colPre + "integer_value = 0 )",
                                    formFieldId
                                )
                            )
                        }
                    }
                    "integer",
                    "float",
                    "datetime",
                    "time",
                    "date" -> {

                        // The raw JSON values are bound as given; a bound that is absent comes
                        // back as null and is left out of the SQL.
                        val min = ffv.opt("min")
                        val max = ffv.opt("max")

                        // Integer and float fields compare numeric columns; datetime, time and
                        // date compare text_value as strings, so the stored text format decides
                        // the order.
                        var colName = "text_value"
                        if (type == "integer") {
                            colName = "integer_value"
                        } else if (type == "float") {
                            colName = "numeric_value"
                        }

                        // With neither bound present, no condition is added for this field.
                        if (min != null && max != null) {
                            q = q.where(
                                StringCondition(
                                    pre + " AND " + colPre + colName + " BETWEEN ? AND ? )",
                                    formFieldId,
                                    min,
                                    max
                                )
                            )
                        } else if (min != null && max == null) {
                            q = q.where(
                                StringCondition(
                                    pre + "  AND " + colPre + colName + " >= ? )",
                                    formFieldId,
                                    min
                                )
                            )
                        } else if (min == null && max != null) {
                            q = q.where(
                                StringCondition(
                                    pre + " AND " + colPre + colName + " <= ? )",
                                    formFieldId,
                                    max
                                )
                            )
                        }
                    }
                    "text" -> {
                        // Any query_type other than "exact", including a missing one, takes the
                        // LIKE branch below.
                        val queryType = ffv.optString("query_type") ?: continue
                        val formFieldValue =
                            ffv.optString("value")
                        if (queryType == "exact") { // exact
                            q = q.where(
                                StringCondition(
                                    pre + (if (field.fieldIsGlobal) " AND GF.text_value = ? )" else " AND S.text_value = ? )"),
                                    formFieldId,
                                    formFieldValue
                                )
                            )
                        } else { //like
                            // The value is wrapped in % on both sides, so it matches anywhere in
                            // the stored text.
                            q = q.where(
                                StringCondition(
                                    pre + (if (field.fieldIsGlobal) " AND GF.text_value LIKE ? )" else " AND S.text_value LIKE ? )"),
                                    formFieldId,
                                    "%$formFieldValue%"
                                )
                            )
                        }
                    }
                }
            }
        }
        // Returns the same builder with any form conditions added; when formValues is empty it
        // comes back unchanged.
        return q
    }
}
