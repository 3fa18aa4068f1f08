/*
 * Holds one data source with its list of choices, loading the choices on demand from the
 * DataSourceChoices table by matching their dataSourceId to this source's uuid. sortChoices orders
 * that list in place, alphabetically or by stored choice order depending on autoSort. Other
 * methods fetch users through the shared DaoSession from DBHelper: every active member of the
 * current company, or the members of a group together with its parents. findById looks a source up
 * by uuid.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.util.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Entity mapped to table "DataSources".
 */
public class DataSourceEntity implements BaseModel {

    private Long id;
    /**
     * Identifies the source across tables; choice rows refer to it through DATA_SOURCE_ID.
     */
    private String uuid;
    private String companyId;
    private String name;
    private String adminNotes;
    private String dataType;
    private boolean autoSort;
    private String dataScope;
    /**
     * Starts empty rather than null, and getChoices treats empty as not yet loaded.
     */
    private ArrayList<DataSourceChoiceEntity> choices = new ArrayList<>();

    public DataSourceEntity() {
    }

    public DataSourceEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes no choices; they are loaded lazily by getChoices or added with addChoice.
     */
    public DataSourceEntity(Long id, String uuid, String companyId, String name, String adminNotes, String dataType, boolean autoSort, String dataScope) {
        this.id = id;
        this.uuid = uuid;
        this.companyId = companyId;
        this.name = name;
        this.adminNotes = adminNotes;
        this.dataType = dataType;
        this.autoSort = autoSort;
        this.dataScope = dataScope;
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdminNotes() {
        return adminNotes;
    }

    public void setAdminNotes(String adminNotes) {
        this.adminNotes = adminNotes;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean getAutoSort() {
        return autoSort;
    }

    public void setAutoSort(boolean autoSort) {
        this.autoSort = autoSort;
    }

    public String getDataScope() {
        return dataScope;
    }

    public void setDataScope(String dataScope) {
        this.dataScope = dataScope;
    }

    /** Loads the choices of this data source from the database when none are held yet. */
    public ArrayList<DataSourceChoiceEntity> getChoices() {
        // Queries only when the list is empty, appending rows whose dataSourceId equals this uuid.
        // A source with no stored choices stays empty, so the query runs again on each call. The
        // list comes back unsorted; sortChoices puts it in display order.
        if (this.choices.isEmpty()) {
            DaoSession daoSession = DBHelper.getDaoSession();
            List<DataSourceChoiceEntity> list = daoSession.getDataSourceChoiceEntityDao().queryBuilder()
                    .where(DataSourceChoiceEntityDao.Properties.DataSourceId.eq(this.uuid)).list();
            this.choices.addAll((list));
        }
        return choices;
    }

    public void setChoices(ArrayList<DataSourceChoiceEntity> choices) {
        this.choices = choices;
    }

    public void addChoice(DataSourceChoiceEntity choice) {
        choices.add(choice);
    }

    /**
     * Sorts the held list in place without loading it, so getChoices must run first when the list
     * may not be filled yet.
     */
    public void sortChoices() {
        if (this.choices != null) {
            if (getAutoSort()) {
                Collections.sort(this.choices, new Comparator<DataSourceChoiceEntity>() {
                    @Override
                    public int compare(DataSourceChoiceEntity o1, DataSourceChoiceEntity o2) {
                        // Null names compare as the empty string, so they sort ahead of named
                        // choices.
                        String o1Text = o1.getName() == null ? "" : o1.getName();
                        String o2Text = o2.getName() == null ? "" : o2.getName();
                        return o1Text.compareToIgnoreCase(o2Text);

                    }
                });
            } else {
                Collections.sort(this.choices, new Comparator<DataSourceChoiceEntity>() {
                    @Override
                    public int compare(DataSourceChoiceEntity o1, DataSourceChoiceEntity o2) {
                        // Ascending by choiceOrder: for orders 3 and 1 the difference is 2, giving
                        // 1, so the choice with order 1 comes first.
                        if ((o1.getChoiceOrder() - o2.getChoiceOrder()) > 0) {
                            return 1;
                        } else if ((o1.getChoiceOrder() - o2.getChoiceOrder()) == 0) {
                            return 0;
                        } else if ((o1.getChoiceOrder() - o2.getChoiceOrder()) < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
        }
    }

    public boolean isUserRelated() {

        // True only when dataType is exactly "users"; the comparison is case-sensitive.
        if (this.dataType.equals("users")) {
            return  true;
        }else{
            return  false;
        }
    }

    /**
     * Returns the active users of the company stored in Preferences, ordered by first name, then
     * by last name.
     */
    public ArrayList<User> getAllSortedUsers(){
        DaoSession daoSession = DBHelper.getDaoSession();
        List <CompanyMembership> memberships = daoSession.getCompanyMembershipDao().queryBuilder()
                .where(CompanyMembershipDao.Properties.CompanyId.eq(Preferences.getCompanyId()))
                .where(CompanyMembershipDao.Properties.IsActive.eq(true)).list();

        ArrayList<String> userIds = new ArrayList<>();

        // Collects user uuids from the memberships. A user listed twice still appears once, since
        // the IN query matches each user row once.
        for (CompanyMembership membership : memberships) {
            userIds.add(membership.getUserId());
        }

        List <User> users = daoSession.getUserDao().queryBuilder()
                .where(UserDao.Properties.Uuid.in(userIds))
                .orderAsc(UserDao.Properties.FirstName)
                .orderAsc(UserDao.Properties.LastName)
                .list();

        return (ArrayList<User>) users;
    }

    public List<User> getSortedGroupUsers(String groupUUID) {
        return getSortedGroupUsers(groupUUID, null);
    }

    /**
     * Builds a quoted, comma-separated list of the uuids returned by
     * GroupEntity.groupAndAllParents, then hands it with the optional filter to
     * User.groupUsersList. The one-argument overload passes a null filter.
     */
    public List<User> getSortedGroupUsers(String groupUUID, String filter) {

        List<GroupEntity> groups = GroupEntity.groupAndAllParents(groupUUID);
        StringBuilder groupUUIDsString = new StringBuilder();
        if (groups.size() > 0) {
            // Example: uuids a and b give "a","b", and no groups gives an empty string.
            groupUUIDsString.append("\"" + groups.get(0).getUuid() + "\"");
        }

        for (int i = 1; i < groups.size(); i++) {
            groupUUIDsString.append(",\"" + groups.get(i).getUuid() + "\"");
        }

        List<User> users1 = User.groupUsersList(groupUUIDsString.toString(), filter);

        // Copies the result into a new list, so the caller gets a list of its own.
        return new ArrayList<>(users1);
    }

    /**
     * Returns the one source with this uuid, or null when none matches.
     */
    public static DataSourceEntity findById(String uuid) {
        return DBHelper.getDaoSession().getDataSourceEntityDao().queryBuilder()
                .where(DataSourceEntityDao.Properties.Uuid.eq(uuid)).unique();
    }

    @Override
    public String getEntityName() {
        return "DataSources";
    }

}
