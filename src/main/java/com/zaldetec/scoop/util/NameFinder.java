/*
 * Resolves display text for stored records by uuid. Each lookup builds a fresh greenDAO query on
 * DBHelper's session, filters on the entity's Uuid, takes the first row and returns its name (or,
 * for comments, its message). When no row matches, the lookup falls back to "". getAppAuthorName
 * chains two lookups, app then user. Nothing is cached, so every call queries the database again.
 */
package com.zaldetec.scoop.util;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.Company;
import com.zaldetec.scoop.models.CompanyDao;
import com.zaldetec.scoop.models.DataSourceChoiceEntity;
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntity;
import com.zaldetec.scoop.models.DataSourceEntityDao;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.PermissionScheme;
import com.zaldetec.scoop.models.PermissionSchemeDao;
import com.zaldetec.scoop.models.Role;
import com.zaldetec.scoop.models.RoleDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.models.WorkflowStage;
import com.zaldetec.scoop.models.WorkflowStageDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stateless static lookups. Every method returns "" when no row matches, but a matched row's own
 * null name is passed through unchanged.
 */
public class NameFinder {

    public static String getUserFullName(String userId) {
        String name = "";
        // Only this lookup returns early on a null id; the other methods pass their id straight
        // into the eq filter.
        if (userId == null) return name;

        QueryBuilder<User> builder = DBHelper.getDaoSession().getUserDao().queryBuilder();

        builder.where(UserDao.Properties.Uuid.eq(userId));

        // If several rows share the uuid, the first row list() returns wins; no ordering is set,
        // so database order decides.
        List<User> userList = builder.list();

        if (userList.size() > 0) {
            User host = userList.get(0);
            // The "" default covers only the no-row case; a stored null full name comes back as
            // null.
            if (host != null) {
                name = host.getFullName();
            }
        }

        return name;
    }

    /**
     * Looks up an App by uuid and returns its name, with the same first-row rule.
     */
    public static String getAppName(String appId) {
        String name = "";

        QueryBuilder<App> builder = DBHelper.getDaoSession().getAppDao().queryBuilder();

        builder.where(AppDao.Properties.Uuid.eq(appId));

        List<App> userList = builder.list();

        if (userList.size() > 0) {
            App host = userList.get(0);
            if (host != null) {
                name = host.getName();
            }
        }

        return name;
    }

    /**
     * Runs two queries: the app row for its creator id, then getUserFullName on that id. A missing
     * app gives "", and so does a null creator id, through getUserFullName's null guard.
     */
    public static String getAppAuthorName(String appId) {
        String name = "";

        QueryBuilder<App> builder = DBHelper.getDaoSession().getAppDao().queryBuilder();

        builder.where(AppDao.Properties.Uuid.eq(appId));

        List<App> appList = builder.list();

        if (appList.size() > 0) {
            App app = appList.get(0);
            if (app != null) {
                name = getUserFullName(app.getCreatedByUserId());
            }
        }

        return name;
    }

    /**
     * No company scope is applied, so the uuid alone decides which GroupEntity is read.
     */
    public static String getGroupName(String groupId) {
        String name = "";

        QueryBuilder<GroupEntity> builder = DBHelper.getDaoSession().getGroupEntityDao().queryBuilder();

        builder.where(GroupEntityDao.Properties.Uuid.eq(groupId));

        List<GroupEntity> groupList = builder.list();

        if (groupList.size() > 0) {
            GroupEntity group = groupList.get(0);
            if (group != null) {
                name = group.getName();
            }
        }

        return name;
    }

    /**
     * Returns the matched Company's name, or "".
     */
    public static String getCompanyName(String companyId) {
        String name = "";

        QueryBuilder<Company> builder = DBHelper.getDaoSession().getCompanyDao().queryBuilder();

        builder.where(CompanyDao.Properties.Uuid.eq(companyId));

        List<Company> companyList = builder.list();

        if (companyList.size() > 0) {
            Company company = companyList.get(0);
            if (company != null) {
                name = company.getName();
            }
        }

        return name;
    }

    /**
     * Returns the matched Role's name, or "".
     */
    public static String getRoleName(String id) {
        String name = "";

        QueryBuilder<Role> builder = DBHelper.getDaoSession().getRoleDao().queryBuilder();

        builder.where(RoleDao.Properties.Uuid.eq(id));

        List<Role> companyList = builder.list();

        if (companyList.size() > 0) {
            Role role = companyList.get(0);
            if (role != null) {
                name = role.getName();
            }
        }

        return name;
    }

    /**
     * companyId is matched against the DataSourceEntity Uuid.
     */
    public static String getDataSourceName(String companyId) {
        String name = "";

        QueryBuilder<DataSourceEntity> builder = DBHelper.getDaoSession().getDataSourceEntityDao().queryBuilder();

        builder.where(DataSourceEntityDao.Properties.Uuid.eq(companyId));

        List<DataSourceEntity> companyList = builder.list();

        if (companyList.size() > 0) {
            DataSourceEntity company = companyList.get(0);
            if (company != null) {
                name = company.getName();
            }
        }

        return name;
    }

    /**
     * Resolves a single data source choice by its own uuid, not by its data source.
     */
    public static String getDataSourceChoiceName(String elementId) {
        String name = "";

        QueryBuilder<DataSourceChoiceEntity> builder = DBHelper.getDaoSession().getDataSourceChoiceEntityDao().queryBuilder();

        builder.where(DataSourceChoiceEntityDao.Properties.Uuid.eq(elementId));

        List<DataSourceChoiceEntity> elementList = builder.list();

        if (elementList.size() > 0) {
            DataSourceChoiceEntity element = elementList.get(0);
            if (element != null) {
                name = element.getName();
            }
        }

        return name;
    }

    /**
     * Returns the matched FormSectionEntity's name, or "".
     */
    public static String getFormSectionName(String elementId) {
        String name = "";

        QueryBuilder<FormSectionEntity> builder = DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder();

        builder.where(FormSectionEntityDao.Properties.Uuid.eq(elementId));

        List<FormSectionEntity> elementList = builder.list();

        if (elementList.size() > 0) {
            FormSectionEntity element = elementList.get(0);
            if (element != null) {
                name = element.getName();
            }
        }

        return name;
    }

    /**
     * Returns the matched FormFieldEntity's name, or "".
     */
    public static String getFormFieldName(String elementId) {
        String name = "";

        QueryBuilder<FormFieldEntity> builder = DBHelper.getDaoSession().getFormFieldEntityDao().queryBuilder();

        builder.where(FormFieldEntityDao.Properties.Uuid.eq(elementId));

        List<FormFieldEntity> elementList = builder.list();

        if (elementList.size() > 0) {
            FormFieldEntity element = elementList.get(0);
            if (element != null) {
                name = element.getName();
            }
        }

        return name;
    }

    /**
     * Returns the matched WorkflowStage's name, or "".
     */
    public static String getWorkflowStageName(String elementId) {
        String name = "";

        QueryBuilder<WorkflowStage> builder = DBHelper.getDaoSession().getWorkflowStageDao().queryBuilder();

        builder.where(WorkflowStageDao.Properties.Uuid.eq(elementId));

        List<WorkflowStage> elementList = builder.list();

        if (elementList.size() > 0) {
            WorkflowStage element = elementList.get(0);
            if (element != null) {
                name = element.getName();
            }
        }

        return name;
    }

    /**
     * Returns the matched PermissionScheme's name. Its permission JSON is read separately by
     * PermissionUtil.
     */
    public static String getPermissionSchemeName(String elementId) {
        String name = "";

        QueryBuilder<PermissionScheme> builder = DBHelper.getDaoSession().getPermissionSchemeDao().queryBuilder();

        builder.where(PermissionSchemeDao.Properties.Uuid.eq(elementId));

        List<PermissionScheme> elementList = builder.list();

        if (elementList.size() > 0) {
            PermissionScheme element = elementList.get(0);
            if (element != null) {
                name = element.getName();
            }
        }

        return name;
    }

    /**
     * Returns the comment's message body rather than a name, under the same first-row and ""
     * fallback rules.
     */
    public static String getCommentMessage(String commentId) {
        String message = "";

        QueryBuilder<Comment> builder = DBHelper.getDaoSession().getCommentDao().queryBuilder();

        builder.where(CommentDao.Properties.Uuid.eq(commentId));

        List<Comment> commentList = builder.list();

        if (commentList.size() > 0) {
            Comment comment = commentList.get(0);
            if (comment != null) {
                message = comment.getMessage();
            }
        }

        return message;
    }
}
