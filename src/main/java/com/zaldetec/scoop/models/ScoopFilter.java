package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.filters.SortOption;

/**
 * Entity mapped to table "ScoopFilters": a saved search. filterType 0 filters scoops and 1
 * activities (comments and tasks, told apart by activityType 1 and 2). The id lists are kept as
 * JSON text.
 */
public class ScoopFilter implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    /** Not-null value. */
    private String userId;
    /** Not-null value. */
    private String companyId;
    private String createdAt;
    private String updatedAt;
    /** Not-null value. */
    private String name;
    /** Not-null value. */
    private String accessType;
    /** Not-null value. */
    private String priority;
    /** Not-null value. */
    private String sortBy;
    /** Not-null value. */
    private String status;
    private String appIds;
    private String groupIds;
    private String workflowStageIds;
    private String formValues;
    private String userIds;
    private String searchText;
    private String dateFrom;
    private String dateTo;
    private Integer dateRangeType;
    private String dueDateFrom;
    private String dueDateTo;
    private Integer dueDateRangeType;
    private String formFieldIds;
    private Integer filterType;
    private String valuesQueryType;
    private Integer taskStatus;
    private Integer activityType;
    private String assigneeUserIds;

    public ScoopFilter() {
    }

    public ScoopFilter(Long id) {
        this.id = id;
    }

    public ScoopFilter(Long id, String uuid, String userId, String companyId, String createdAt, String updatedAt, String name, String accessType, String priority, String sortBy, String status, String appIds, String groupIds, String workflowStageIds, String formValues, String userIds, String searchText, String dateFrom, String dateTo, Integer dateRangeType, String dueDateFrom, String dueDateTo, Integer dueDateRangeType, String formFieldIds, Integer filterType, String valuesQueryType, Integer taskStatus, Integer activityType, String assigneeUserIds) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.companyId = companyId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.accessType = accessType;
        this.priority = priority;
        this.sortBy = sortBy;
        this.status = status;
        this.appIds = appIds;
        this.groupIds = groupIds;
        this.workflowStageIds = workflowStageIds;
        this.formValues = formValues;
        this.userIds = userIds;
        this.searchText = searchText;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.dateRangeType = dateRangeType;
        this.dueDateFrom = dueDateFrom;
        this.dueDateTo = dueDateTo;
        this.dueDateRangeType = dueDateRangeType;
        this.formFieldIds = formFieldIds;
        this.filterType = filterType;
        this.valuesQueryType = valuesQueryType;
        this.taskStatus = taskStatus;
        this.activityType = activityType;
        this.assigneeUserIds = assigneeUserIds;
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

    /** Not-null value. */
    public String getUserId() {
        return userId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Not-null value. */
    public String getCompanyId() {
        return companyId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    /** Not-null value. */
    public String getName() {
        return name;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setName(String name) {
        this.name = name;
    }

    /** Not-null value. */
    public String getAccessType() {
        return accessType;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    /** Not-null value. */
    public String getPriority() {
        return priority;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /** Not-null value. */
    public String getSortBy() {
        return sortBy;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /** Not-null value. */
    public String getStatus() {
        return status;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppIds() {
        return appIds;
    }

    public void setAppIds(String appIds) {
        this.appIds = appIds;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getWorkflowStageIds() {
        return workflowStageIds;
    }

    public void setWorkflowStageIds(String workflowStageIds) {
        this.workflowStageIds = workflowStageIds;
    }

    public String getFormValues() {
        return formValues;
    }

    public void setFormValues(String formValues) {
        this.formValues = formValues;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getDateRangeType() {
        return dateRangeType;
    }

    public void setDateRangeType(Integer dateRangeType) {
        this.dateRangeType = dateRangeType;
    }

    public String getDueDateFrom() {
        return dueDateFrom;
    }

    public void setDueDateFrom(String dueDateFrom) {
        this.dueDateFrom = dueDateFrom;
    }

    public String getDueDateTo() {
        return dueDateTo;
    }

    public void setDueDateTo(String dueDateTo) {
        this.dueDateTo = dueDateTo;
    }

    public Integer getDueDateRangeType() {
        return dueDateRangeType;
    }

    public void setDueDateRangeType(Integer dueDateRangeType) {
        this.dueDateRangeType = dueDateRangeType;
    }

    public String getFormFieldIds() {
        return formFieldIds;
    }

    public void setFormFieldIds(String formFieldIds) {
        this.formFieldIds = formFieldIds;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public String getValuesQueryType() {
        return valuesQueryType;
    }

    public void setValuesQueryType(String valuesQueryType) {
        this.valuesQueryType = valuesQueryType;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public String getAssigneeUserIds() {
        return assigneeUserIds;
    }

    public void setAssigneeUserIds(String assigneeUserIds) {
        this.assigneeUserIds = assigneeUserIds;
    }

    /** A filter without a type counts as a scoop filter. */
    public boolean isScoopFilter() {
        return filterType == null || filterType == 0;
    }

    /** An activity filter limited to tasks. */
    public boolean isTaskFilter() {
        return filterType != null && filterType == 1 && activityType != null && activityType == 2;
    }

    /**
     * sortBy holds a lowercase column name such as "updated_at". Null when no sort is set.
     */
    public SortOption getSortOption() {
        return sortBy == null ? null : SortOption.Companion.getByColumnName(sortBy);
    }

    /**
     * Returns null when no filter has this uuid.
     */
    public static ScoopFilter scoopFilterById(String uuid) {
        return DBHelper.getDaoSession().getScoopFilterDao().queryBuilder()
                .where(ScoopFilterDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        return "ScoopFilters";
    }

}
