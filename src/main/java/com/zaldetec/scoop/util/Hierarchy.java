/*
 * Builds an in-memory tree of a company's active groups from the greenDAO tables and narrows it to
 * the branches that concern an app or a user. The constructor loads the groups, indexes them by
 * uuid, links each one to its parent and assigns depths from the root. filter and its two wrappers
 * mark the branches to keep by group id and prune the rest, or drop the whole tree.
 * getFlattenGroups, getGroupIds and groupIds all walk from root, so they reflect whatever
 * filtering has already run.
 */
package com.zaldetec.scoop.util;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.AppAssignment;
import com.zaldetec.scoop.models.AppAssignmentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.GroupMembership;
import com.zaldetec.scoop.models.GroupMembershipDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Hierarchy {
    /**
     * Holds the last group in name order whose parentId is null. It stays null if there is none,
     * and filter sets it to null when nothing under it is kept.
     */
    public GroupEntity root = null;

    /**
     * Field initializers run before the constructor body, which needs this session for its query.
     */
    DaoSession session = DBHelper.getInstance().getSession();

    /**
     * Maps each loaded group's uuid to the group. It is used to resolve parent ids and the ids
     * passed to filter.
     */
    private HashMap<String, GroupEntity> index = new HashMap<>();

    public Hierarchy(String companyId) {
        QueryBuilder<GroupEntity> qb = session.getGroupEntityDao().queryBuilder();
        List<GroupEntity> list = qb.where(GroupEntityDao.Properties.CompanyId.eq(companyId))
                .where(GroupEntityDao.Properties.IsActive.eq(true))
                .orderAsc(GroupEntityDao.Properties.Name).list();

        int i;
        // Every group is indexed before any linking, so the second pass can find a parent even
        // when name order puts the parent after its child.
        for (i = 0; i < list.size(); i++) {
            GroupEntity entity = list.get(i);
            this.index.put(entity.getUuid(), entity);
            // clear values
            entity.resetHierarchyFields();
        }

        for (i = 0; i < list.size(); i++) {
            GroupEntity group = list.get(i);
            if (group.getParentId() == null) {
                this.root = group;
            } else {
                // A parent id that is not in the index leaves this group unlinked, for example one
                // pointing at an inactive group. That group and its subtree are then unreachable
                // from root.
                GroupEntity parent = this.index.get(group.getParentId());
                if (parent != null) {
                    if (parent.children == null) {
                        parent.children = new ArrayList();
                    }
                    parent.children.add(group);
                    group.parent = parent;
                }
            }
        }
        if (root != null) {
            computeDepth(root);
        }
    }

    /**
     * Walks down from the given group, giving each child its parent's depth plus one. A group with
     * no parent gets 0, so root is 0, its child 1 and a grandchild 2. A group that has a parent
     * keeps its current depth as the base.
     */
    public void computeDepth(GroupEntity entity) {
        if (entity.parent == null) {
            entity.depth = 0;
        }
        if (entity.children != null) {
            for (GroupEntity item : entity.children) {
                item.depth = entity.depth + 1;
                computeDepth(item);
            }
        }
    }

    /**
     * Follows parent links upward and returns the first group that has no parent.
     */
    public GroupEntity getRoot(GroupEntity entity) {
        if (entity.parent == null) {
            return entity;
        }
        return getRoot(entity.parent);
    }

    /**
     * Marks the branch of each listed id found in the index and skips unknown ids. If the root
     * ends up marked, unmarked branches are pruned and the marks are cleared for the next call.
     * Otherwise root becomes null and every getter returns nothing.
     */
    public void filter(List<String> list) {
        int i;
        for (i = 0; i < list.size(); i++) {
            GroupEntity entity = this.index.get(list.get(i));
            if (entity != null) {
                entity.keepBranch();
            }
        }
        if (this.root != null) {
            if (this.root.keep) {
                this.root.pruneTree();
                this.root.resetKeepFlag();
                return;
            }
            this.root = null;
        }
    }

    /**
     * Collects the group ids assigned to the app and keeps only their branches through filter.
     */
    public void filterByAppId(String appId) {
        List<AppAssignment> list = session.getAppAssignmentDao().queryBuilder()
                .where(AppAssignmentDao.Properties.AppId.eq(appId)).list();

        List<String> groupIds = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            groupIds.add(list.get(i).getGroupId());
        }
        filter(groupIds);
    }

    /**
     * Works like filterByAppId, but takes the ids from the user's group memberships.
     */
    public void filterByUserId(String userId) {
        List<GroupMembership> list = session.getGroupMembershipDao().queryBuilder()
                .where(GroupMembershipDao.Properties.UserId.eq(userId)).list();

        List<String> groupIds = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            groupIds.add(list.get(i).getGroupId());
        }
        filter(groupIds);
    }

    /**
     * Returns an empty list when root is null; otherwise the root's getFlattenChildren fills the
     * list.
     */
    public ArrayList<GroupEntity> getFlattenGroups() {
        ArrayList<GroupEntity> list = new ArrayList();
        if (this.root != null) {
            this.root.getFlattenChildren(list);
        }
        return list;
    }

    /**
     * With showall false, only groups whose passedFilter is set are returned.
     */
    public ArrayList<String> getGroupIds(boolean showall) {
        ArrayList<GroupEntity> list = getFlattenGroups();
        ArrayList<String> groupIds = new ArrayList();
        for (GroupEntity obj : list) {
            if (!showall && !obj.passedFilter) {
                continue;
            }
            groupIds.add(obj.getUuid());
        }
        return groupIds;
    }

    public void printTree(GroupEntity entity) {
        GroupEntity root = getRoot(entity);
        if (root != null) {
            printChildren(root);
        }
    }

    public void printChildren(GroupEntity entity) {
        if (entity.children != null) {
            for (int i = 0; i < entity.children.size(); i++) {
                printChildren((GroupEntity) entity.children.get(i));
            }
        }
    }

    /**
     * Joins the quoted uuids with commas, so ids a and b give "a","b". A comma is added only after
     * something has been appended, so a skipped first group leaves no leading comma.
     */
    public String groupIds(boolean showall) {
        ArrayList<GroupEntity> list = getFlattenGroups();
        StringBuilder sb = new StringBuilder();
        // The first group gets the same passedFilter check as later groups.
        if (list.size() > 0 && (showall || list.get(0).passedFilter)) {
            sb.append("\"" + list.get(0).getUuid() + "\"");
        }
        for (int i = 1; i < list.size(); i++) {
            if (showall || list.get(i).passedFilter) {
                sb.append((sb.length() > 0 ? "," : "") + "\"" + list.get(i).getUuid() + "\"");
            }
        }
        return sb.toString();
    }
}
