package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.Preferences;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Entity mapped to table "Users". It is the FileStore of the user's avatar thumbnail, kept under
 * users/<uuid>/ like the downloads FileDownloadMapper plans.
 */
public class User implements BaseModel, FileStore {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String email;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String avatarFileName;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    public User(Long id, String uuid, String email, String firstName, String lastName, String phoneNumber, String avatarFileName) {
        this.id = id;
        this.uuid = uuid;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.avatarFileName = avatarFileName;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    /** First and last name, e.g. "Ana Ruiz"; a missing part is left out. */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        if (firstName != null) {
            name.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            name.append(name.length() > 0 ? " " : "").append(lastName.trim());
        }
        return name.toString();
    }

    /** First name and the initial of the last name, e.g. "Ana R.". */
    public String getFullNameShort() {
        String first = firstName != null ? firstName.trim() : "";
        if (lastName == null || lastName.trim().isEmpty()) {
            return first;
        }
        return (first.isEmpty() ? "" : first + " ") + lastName.trim().charAt(0) + ".";
    }

    @Override
    public boolean hasFileForType(FileType type) {
        return false;
    }

    @Override
    public String fileNameForType(FileType type) {
        // The avatar is the user's only file.
        if (type == FileType.UserAvatar) {
            return getAvatarFileName();
        }
        return null;
    }

    @Override
    public String fileStoreDirectory() {
        return "users/" + getUuid();
    }

    @Override
    public void fileDownloadCompletedForType(FileType type) {
    }

    /**
     * Returns null when no user has this uuid.
     */
    public static User userByUUId(String uuid) {
        return DBHelper.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * Users sorted by first and last name. groupIds, the quoted list FormHelper builds (such as
     * "a","b"), limits them to members of those groups; without it they are the active members of
     * the current company. With excludedCrewScoopId the crew of that scoop is left out.
     */
    public static List<User> groupUsersList(String groupIds, String excludedCrewScoopId) {
        QueryBuilder<User> builder = DBHelper.getDaoSession().getUserDao().queryBuilder();
        if (groupIds != null) {
            builder.join(UserDao.Properties.Uuid, GroupMembership.class, GroupMembershipDao.Properties.UserId)
                    .where(GroupMembershipDao.Properties.GroupId.in(GroupEntity.unquoteIds(groupIds)));
        } else {
            builder.join(UserDao.Properties.Uuid, CompanyMembership.class, CompanyMembershipDao.Properties.UserId)
                    .where(CompanyMembershipDao.Properties.CompanyId.eq(Preferences.getCompanyId()),
                            CompanyMembershipDao.Properties.IsActive.eq(true));
        }
        if (excludedCrewScoopId != null) {
            builder.where(new WhereCondition.StringCondition(
                    "T.\"UUID\" NOT IN (SELECT \"USER_ID\" FROM \"CrewMembers\" WHERE \"SCOOP_ID\" = ?)",
                    excludedCrewScoopId));
        }
        return builder.distinct().orderAsc(UserDao.Properties.FirstName, UserDao.Properties.LastName).list();
    }

    @Override
    public String getEntityName() {
        return "Users";
    }

}
