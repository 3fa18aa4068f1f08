/*
 * Computes a user's permissions on a scoop as one JSON object. It works out whether the user is
 * creator, lead, crew, a member of the scoop's group or its ancestors, and their active company
 * role. It then keeps the app's role assignments that match and turns each into a scheme id for
 * the scoop's current stage. Finally it merges those schemes' JSON. validateUser builds on this,
 * checking task_view for a target and then crew_create for the current user.
 */
package com.zaldetec.scoop.util;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.CompanyMembership;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.CrewMember;
import com.zaldetec.scoop.models.CrewMemberDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.GroupMembership;
import com.zaldetec.scoop.models.GroupMembershipDao;
import com.zaldetec.scoop.models.PermissionScheme;
import com.zaldetec.scoop.models.PermissionSchemeDao;
import com.zaldetec.scoop.models.RoleAssignment;
import com.zaldetec.scoop.models.RoleAssignmentDao;
import com.zaldetec.scoop.models.Scoop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionUtil {
    DaoSession session;
    /**
     * Both fields are captured once in the constructor, so an existing instance does not see a
     * later user switch.
     */
    String currentUserId;

    public PermissionUtil() {
        currentUserId = Preferences.getCurrentUserId();
        session = DBHelper.getInstance( ).getSession( );
    }

    public JSONObject permissionsForScoop(Scoop scoop) {
        return permissionsForScoop(scoop, currentUserId);
    }

    public JSONObject permissionsForScoop(Scoop scoop, String userId) {
        List<RoleAssignment> roleAssignments;
        String roleId;
        boolean isCreator, isLead, isCrew, isGroupMember;

        // equals is called on the scoop's lead and creator ids, so both must be non-null.
        isLead = scoop.getLeadUserId( ).equals( userId );
        isCreator = scoop.getCreatedByUserId( ).equals( userId );

        isCrew = checkIsCrew( scoop, userId );
        roleId = getRoleId( scoop, userId );
        isGroupMember = checkIsGroupMember( scoop, userId );
        roleAssignments = getRoleAssignments( scoop );

        List<String> schemes = new ArrayList<>( );

        // Several assignments can apply at once; each contributes one scheme id, possibly null or
        // repeated.
        for (int i=0; i<roleAssignments.size(); i++) {
            if (assignmentApplies( roleAssignments.get( i ), isCreator, isLead, isCrew, isGroupMember, roleId)) {
                schemes.add( schemeForAssignment( roleAssignments.get( i ), scoop) );
            }
        }

        // With no matching assignment the result is an empty object, in which every optBoolean
        // check reads false.
        if (schemes.size() == 0) return new JSONObject();

        JSONObject permissions = new JSONObject();

        // filterNotNull drops null scheme ids. The IN query returns each scheme once, in database
        // order, however often its id was collected.
        List<PermissionScheme> permSchemes = session.getPermissionSchemeDao().queryBuilder()
                .where( PermissionSchemeDao.Properties.Uuid.in(CollectionsKt.filterNotNull(schemes))).list();
        for (int i=0; i<permSchemes.size(); i++) {
            try {
                JSONObject jObj = new JSONObject(permSchemes.get( i ).getPermissions( ));
                for (Iterator<String> iter = jObj.keys(); iter.hasNext(); ) {
                    String key = iter.next( );
                    try {
                        // A key already holding true is kept and anything else is replaced, so
                        // true wins in any order. For example, {"task_view":false} then
                        // {"task_view":true} gives true, and the reverse order also gives true.
                        if ( !permissions.optBoolean(key)) {
                            permissions.put( key, jObj.opt(key) );
                        }
                    } catch (JSONException e) {
                        System.out.println("logcat: JSON Parsing failed while obtaining permissions from permission schemes");
                    }
                }
            } catch (JSONException e) {
                // A scheme whose permission text is not valid JSON is skipped; the other schemes
                // still merge.
                System.out.println("logcat: JSON Parsing failed while obtaining permissions from permission schemes");
            }
        }

        return permissions;
    }

    /**
     * A stage mapping entry for the scoop's current stage overrides the assignment's default
     * scheme id.
     */
    private String schemeForAssignment(RoleAssignment assignment, Scoop scoop) {
        if ( assignment.getStageMappingObject( ) != null && assignment.getStageMappingObject( ).has(scoop.getStageId()) ) {
            return assignment.getStageMappingObject( ).optString( scoop.getStageId() );
        }

        return assignment.getDefaultPermissionSchemeId( );
    }

    /**
     * company_role needs group membership plus a role id equal to the user's active company role.
     * A user without an active membership has a null roleId and never matches. Unknown assignment
     * types never apply.
     */
    private boolean assignmentApplies(RoleAssignment assignment, boolean isCreator, boolean isLead, boolean isCrew,
                                      boolean isGroupMember, String roleId) {
        String type = assignment.getAssignmentType( );

        if ( type.equals("scoop_creator")) return isCreator;
        if ( type.equals("scoop_lead")) return isLead;
        if ( type.equals("scoop_crew")) return isCrew;
        if ( type.equals("all_members")) return isGroupMember;
        if ( type.equals("company_role") )
            return isGroupMember && assignment.getRoleId().equals( roleId );

        return false;
    }

    /**
     * Every assignment for the scoop's app is loaded; filtering by user happens in
     * assignmentApplies.
     */
    private List<RoleAssignment> getRoleAssignments(Scoop scoop) {
        QueryBuilder<RoleAssignment> builder = session.getRoleAssignmentDao().queryBuilder();
        builder.where( RoleAssignmentDao.Properties.AppId.eq(scoop.getAppId()) );

        return builder.list();
    }

    private boolean checkIsCrew(Scoop scoop, String userId) {
        QueryBuilder<CrewMember> builder = session.getCrewMemberDao().queryBuilder();
        builder.where( CrewMemberDao.Properties.ScoopId.eq(scoop.getUuid()), CrewMemberDao.Properties.UserId.eq(userId));

        return builder.count() > 0;
    }

    /**
     * Only active memberships in the scoop's company count; if there are several, the first row's
     * role wins.
     */
    private String getRoleId(Scoop scoop, String userId) {
        QueryBuilder<CompanyMembership> memberBuilder = session.getCompanyMembershipDao().queryBuilder();
        memberBuilder.where( CompanyMembershipDao.Properties.UserId.eq(userId), CompanyMembershipDao.Properties.CompanyId.eq(scoop.getCompanyId()),
                CompanyMembershipDao.Properties.IsActive.eq(Boolean.TRUE));

        if ( memberBuilder.list().isEmpty() ) return null;
        else return memberBuilder.list().get(0).getRoleId();
    }

    /**
     * Membership is inherited downward. The walk starts at the scoop's group and follows parentId
     * upward. Example: scoop in C, C's parent B, B's parent A, user only in A gives true. The walk
     * ends at a null parent or one outside the company's groups.
     */
    private boolean checkIsGroupMember(Scoop scoop, String userId) {
        List<GroupEntity> groups = session.getGroupEntityDao().queryBuilder()
                .where( GroupEntityDao.Properties.CompanyId.eq(scoop.getCompanyId()) ).list();
        List<GroupMembership> groupMembers = session.getGroupMembershipDao().queryBuilder()
                .where( GroupMembershipDao.Properties.UserId.eq(userId)).list();

        HashMap<String, GroupEntity> groupHash = new HashMap<>();

        for (int i=0; i<groups.size(); i++) {
            groupHash.put( groups.get(i).getUuid(), groups.get( i ) );
        }

        HashMap<String, GroupMembership> memberHash = new HashMap<>();
        for (int i=0; i<groupMembers.size(); i++) {
            memberHash.put( groupMembers.get(i).getGroupId(), groupMembers.get( i ) );
        }

        GroupEntity te = groupHash.get( scoop.getGroupId() );

        while (te != null) {
            if ( memberHash.get(te.getUuid()) != null ) {
                return true;
            }
            if ( te.getParentId() != null )
                te = groupHash.get( te.getParentId() );
            else
                te = null;
        }

        return false;
    }

    /**
     * The email argument is used as the user id. Task access for the target means success;
     * otherwise the current user's crew_create decides between the two other states.
     */
    public TaskPermissionState validateUser(String email, Scoop scoop) {
        if (hasAccessToScoopTask(email, scoop)) {
            return TaskPermissionState.success;
        } else if (hasUserRightsToAddMemeberAsACrew(currentUserId, scoop)) {
            return TaskPermissionState.hasPermissionToAddUserAsCrewMember;
        } else {
            return TaskPermissionState.unabletoAddUserAsCrewMember;
        }
    }

    private boolean hasAccessToScoopTask(String email, Scoop scoop) {
        boolean hasAccess = false;
        JSONObject permissions = permissionsForScoop(scoop, email);
        if (permissions != null) {
            hasAccess = permissions.optBoolean("task_view");
        }
        return hasAccess;
    }

    private boolean hasUserRightsToAddMemeberAsACrew(String currentUserId, Scoop scoop) {
        boolean hasAccess = false;
        JSONObject permissions = permissionsForScoop(scoop, currentUserId);

        if (permissions != null) {
            hasAccess = permissions.optBoolean("crew_create");
        }

        return hasAccess;
    }

    /**
     * Outcome of validateUser: the target can already view tasks, the current user may add them as
     * crew, or neither.
     */
    public enum TaskPermissionState {
        success,
        unabletoAddUserAsCrewMember,
        hasPermissionToAddUserAsCrewMember
    }
}
