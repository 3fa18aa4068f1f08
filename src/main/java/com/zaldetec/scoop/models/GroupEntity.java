package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "Groups": a group (folder) of a company's tree. The public fields
 * below are not stored: Hierarchy fills them while it builds and filters the tree.
 */
public class GroupEntity implements BaseModel {

    private Long id;
    /** Not-null value. */
    private String uuid;
    private String name;
    private String description;
    private String companyId;
    private String parentId;
    private boolean isActive;
    private boolean canAssignScoops;

    public List<GroupEntity> children;
    public GroupEntity parent;
    public int depth;
    /** Set on the groups a Hierarchy filter leaves in the tree, ancestors of matches included. */
    public boolean keep;
    /** Set on the groups a Hierarchy filter matched, and on everything below them. */
    public boolean passedFilter;

    public GroupEntity() {
    }

    public GroupEntity(Long id) {
        this.id = id;
    }

    public GroupEntity(Long id, String uuid, String name, String description, String companyId, String parentId, boolean isActive, boolean canAssignScoops) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.parentId = parentId;
        this.isActive = isActive;
        this.canAssignScoops = canAssignScoops;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getCanAssignScoops() {
        return canAssignScoops;
    }

    public void setCanAssignScoops(boolean canAssignScoops) {
        this.canAssignScoops = canAssignScoops;
    }

    public void resetHierarchyFields() {
        children = null;
        parent = null;
        depth = 0;
        keep = false;
        passedFilter = false;
    }

    /**
     * Keeps this group's whole branch: the group and everything below it pass the filter, and
     * its ancestors are kept so the path from the root survives pruneTree.
     */
    public void keepBranch() {
        keepSubtree();
        for (GroupEntity ancestor = parent; ancestor != null; ancestor = ancestor.parent) {
            ancestor.keep = true;
        }
    }

    private void keepSubtree() {
        keep = true;
        passedFilter = true;
        if (children != null) {
            for (GroupEntity child : children) {
                child.keepSubtree();
            }
        }
    }

    /** Drops, at every level below this group, the children that are not kept. */
    public void pruneTree() {
        if (children != null) {
            List<GroupEntity> kept = new ArrayList<>();
            for (GroupEntity child : children) {
                if (child.keep) {
                    child.pruneTree();
                    kept.add(child);
                }
            }
            children = kept;
        }
    }

    public void resetKeepFlag() {
        keep = false;
        if (children != null) {
            for (GroupEntity child : children) {
                child.resetKeepFlag();
            }
        }
    }

    /** Adds every group below this one, each parent before its children; this group is not added. */
    public void getFlattenChildren(ArrayList<GroupEntity> list) {
        if (children != null) {
            for (GroupEntity child : children) {
                list.add(child);
                child.getFlattenChildren(list);
            }
        }
    }

    /**
     * Adds this group's ancestors, the root first. Parents not linked yet are loaded through
     * parentId and linked.
     */
    public void getFlattenParents(ArrayList<GroupEntity> list) {
        if (parent == null && parentId != null) {
            parent = groupById(parentId);
        }
        if (parent != null) {
            parent.getFlattenParents(list);
            list.add(parent);
        }
    }

    /**
     * Returns null when no group has this uuid.
     */
    public static GroupEntity groupById(String uuid) {
        return DBHelper.getDaoSession().getGroupEntityDao().queryBuilder()
                .where(GroupEntityDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * The group followed by its parent, grandparent and so on up to the root; empty when the group
     * is not stored.
     */
    public static List<GroupEntity> groupAndAllParents(String groupId) {
        List<GroupEntity> groups = new ArrayList<>();
        GroupEntity group = groupById(groupId);
        while (group != null) {
            groups.add(group);
            group = group.getParentId() != null ? groupById(group.getParentId()) : null;
        }
        return groups;
    }

    /** The uuids of groupAndAllParents, in the same order. */
    public static ArrayList<String> groupAndAllParentsIds(String groupId) {
        ArrayList<String> ids = new ArrayList<>();
        for (GroupEntity group : groupAndAllParents(groupId)) {
            ids.add(group.getUuid());
        }
        return ids;
    }

    /** Splits an id list written for SQL, such as "a","b", back into its ids. */
    static List<String> unquoteIds(String quotedIds) {
        List<String> ids = new ArrayList<>();
        for (String id : quotedIds.split(",")) {
            String trimmed = id.trim();
            if (trimmed.length() >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
                trimmed = trimmed.substring(1, trimmed.length() - 1);
            }
            if (!trimmed.isEmpty()) {
                ids.add(trimmed);
            }
        }
        return ids;
    }

    @Override
    public String getEntityName() {
        return "Groups";
    }

}
