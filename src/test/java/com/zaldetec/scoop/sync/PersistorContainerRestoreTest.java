/*
 * Builds a PersistorContainer by hand from persistors, mappers and local data sources that all
 * share one DaoSession. It feeds the container JSON payloads and reads the results back through
 * DAOs and model finders. setUp empties the tables and the session cache before building, so each
 * test starts with no rows. A test restores a full first load, then a smaller payload whose rows
 * carry updated or deleted flags. The session is cleared after a restore so reads come from the
 * database. Checks cover inserts, merges, deletes, and the current user and company in
 * Preferences. They also cover skipping an update whose updated_at is older than the stored row's.
 */
package com.zaldetec.scoop.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRuleResponse;
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesActionResponse;
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesRoleResponse;
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesStagesResponse;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.TextDisplayConditionProcessor;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.NotificationDao;
import com.zaldetec.scoop.models.NotificationKind;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.persistors.*;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The restore path of sync and of the first data load: a payload shaped like the server's goes
 * through PersistorContainer and its persistors into the database and is read back through the
 * DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistorContainerRestoreTest {

    /**
     * The session every DAO below comes from, also the one the model finders read, since clearing
     * it forces them to the tables.
     */
    private DaoSession session;
    private PersistorContainer container;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        ScoopApp.context = context;
        session = DBHelper.getDaoSession();
        // clearDatabase removes the rows and session.clear drops cached entities, so nothing from
        // an earlier test is returned.
        DBHelper.getInstance().clearDatabase();
        session.clear();
        container = persistorContainer(context, session);
    }

    @Test
    public void firstLoadIsStoredThenASyncUpdatesAndDeletesRows() throws Exception {
        // blockingGet waits on the test thread until the restore finishes, so every row is written
        // before the asserts.
        container.restoreData(new JSONObject(FIRST_LOAD)).blockingGet();
        session.clear();

        // current_user_id and last_company_id from the payload are written to Preferences, not to
        // a table.
        assertEquals("u1", Preferences.getCurrentUserId());
        assertEquals("c1", Preferences.getCompanyId());
        App app = App.findAppById("a1");
        assertEquals("SI", app.getAcronym());
        // Boolean JSON flags such as auto_field_numbering are kept as Booolean getters on App.
        assertTrue(app.getAutoFieldNumbering());
        Scoop scoop = Scoop.getScoopbyId("s1");
        assertEquals("Pump station inspection", scoop.getTitle());
        // The JSON number 2 is stored as an Integer priority.
        assertEquals(Integer.valueOf(2), scoop.getPriority());
        // The lead's role assignment gives the flags of its permission scheme.
        assertTrue(scoop.getPermissions().optBoolean("form_edit"));
        // sf1 refers to ff1 by form_field_id; getFormField resolves that link, giving the form
        // field's name.
        ScoopFieldEntity field = session.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq("sf1")).unique();
        assertEquals("Valve leaks", field.getTextValue());
        assertEquals("Notes", field.getFormField().getName());
        assertEquals("Ana Ruiz", session.getUserDao().queryBuilder()
                .where(UserDao.Properties.Uuid.eq("u1")).unique().getFullName());
        // The kind string from JSON is stored as the numeric id of the matching NotificationKind.
        assertEquals(Integer.valueOf(NotificationKind.USER_ASSIGNED_AS_SCOOP_LEAD.getId()), session.getNotificationDao()
                .queryBuilder().where(NotificationDao.Properties.Uuid.eq("n1")).unique().getKind());

        // SYNC lists only users, scoops and comments; tables it leaves out keep their rows.
        container.restoreData(new JSONObject(SYNC)).blockingGet();
        session.clear();

        Scoop updated = Scoop.getScoopbyId("s1");
        assertEquals("Pump station inspection (done)", updated.getTitle());
        assertEquals(Integer.valueOf(3), updated.getPriority());
        // SYNC's scoop entry has no stage_id, yet st1 remains, so an update merges the given
        // fields into the stored row instead of replacing it.
        assertEquals("st1", updated.getStageId());
        // The entry flagged "deleted": true removes comment co1.
        assertNull(session.getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq("co1")).unique());
        List<String> users = new ArrayList<>();
        for (User user : session.getUserDao().queryBuilder().orderAsc(UserDao.Properties.Uuid).list()) {
            users.add(user.getUuid());
        }
        // Sorted by uuid, the users are u1 from the first load and u2, which SYNC inserted without
        // a flag.
        assertEquals(Arrays.asList("u1", "u2"), users);
    }

    @Test
    public void anUpdateOlderThanTheStoredRowIsIgnored() throws Exception {
        // No session.clear between these restores; the stale update is judged against what the
        // first restore wrote.
        container.restoreData(new JSONObject(FIRST_LOAD)).blockingGet();

        container.restoreData(new JSONObject(STALE_SYNC)).blockingGet();
        session.clear();

        // The stored title stays, because the stale entry's updated_at is earlier than the row's
        // own.
        assertEquals("Pump station inspection", Scoop.getScoopbyId("s1").getTitle());
    }

    /**
     * Wires the container the way the app would, over one session. FileDownloadMapper and
     * FileHelper are shared by the file-handling parts. Moshi comes from NetworkModule, so the
     * rule adapters parse JSON with the app's settings.
     */
    private static PersistorContainer persistorContainer(Context context, DaoSession s) {
        FileDownloadMapper files = new FileDownloadMapper(context);
        FileHelper fileHelper = new FileHelper(context);
        Moshi moshi = new NetworkModule().moshi();
        // One rules mapper is shared by the rules data source, the field and section mappers, and
        // the rule persistor, so every part maps rules the same way.
        FormDisplayRulesMapper rulesMapper = new FormDisplayRulesMapper(new TextDisplayConditionProcessor(null),
                s.getScoopFieldEntityDao(), s.getRoleDao(), s.getCompanyMembershipDao());
        FormDisplayRulesLocalDataSource rules = new FormDisplayRulesLocalDataSource(s.getConditionalDisplayRuleEntityDao(),
                s.getConditionalDisplayRuleConditionsEntityDao(), s.getConditionalDisplayActionEntityDao(), rulesMapper);
        ScoopFieldMapper fieldMapper = new ScoopFieldMapper(new MediaMapper(context), rulesMapper, s.getScoreSettingsDao(),
                s.getCommentDao(), s.getMediaFileDao(), fileHelper);
        // The field data source goes into the section data source and into the container as well.
        ScoopFieldsLocalDataSource fields = new ScoopFieldsLocalDataSource(files, fileHelper, s.getFormFieldEntityDao(),
                s.getScoopFieldEntityDao(), s.getDataSourceEntityDao(), s.getDataSourceChoiceEntityDao(), fieldMapper,
                s.getCommentDao(), s.getMediaFileDao());
        ScoopSectionsLocalDataSource sections = new ScoopSectionsLocalDataSource(s.getScoopSectionEntityDao(),
                s.getFormSectionEntityDao(), s.getFormFieldEntityDao(), fields, new ScoopSectionsMapper(rulesMapper),
                fieldMapper, new ScoopSectionsProgressCalculator(context, s.getFormSectionEntityDao(),
                s.getScoopSectionEntityDao(), s.getScoopFieldEntityDao()), s.getScoopFieldEntityDao(), s.getChangeEventDao());
        // A list adapter is needed because the rule persistor takes a JSON array of rules, while
        // the action, stage and role persistors take single objects.
        JsonAdapter<List<ConditionalDisplayRuleResponse>> rulesAdapter =
                moshi.adapter(Types.newParameterizedType(List.class, ConditionalDisplayRuleResponse.class));
        // Arguments follow the constructor's order, each persistor getting the DAOs of its tables;
        // FormFieldPersistor also gets a ScoreSettingsPersistor, and the three data sources come
        // last.
        return new PersistorContainer(
                new UserPersistor(s.getUserDao(), files),
                new CompanyPersistor(s.getCompanyDao(), files),
                new CompanyMembershipPersistor(s.getCompanyMembershipDao()),
                new RolePersistor(s.getRoleDao()),
                new GroupPersistor(s.getGroupEntityDao()),
                new GroupMembershipPersistor(s.getGroupMembershipDao()),
                new DataSourcePersistor(s.getDataSourceEntityDao(), s.getDataSourceChoiceEntityDao()),
                new DataSourceChoicePersistor(s.getDataSourceChoiceEntityDao()),
                new GroupGlobalFieldPersistor(s.getGroupGlobalFieldDao()),
                new GroupGlobalFieldValuePersistor(s.getGroupGlobalFieldValueDao(), files),
                new GlobalMediaFilePersistor(s.getGlobalMediaFileDao(), files),
                new AppPersistor(s.getAppDao()),
                new FormSectionPersistor(s.getFormSectionEntityDao(), rules),
                new FormFieldPersistor(s.getFormFieldEntityDao(), s.getScoopFieldEntityDao(),
                        new ScoreSettingsPersistor(s.getScoreSettingsDao()), rules),
                new WorkflowStagePersistor(s.getWorkflowStageDao()),
                new WorkflowTransitionPersistor(s.getWorkflowTransitionDao()),
                new PermissionSchemePersistor(s.getPermissionSchemeDao()),
                new RoleAssignmentPersistor(s.getRoleAssignmentDao()),
                new AppAssignmentPersistor(s.getAppAssignmentDao()),
                new ScoopPersistor(s.getScoopDao(), files),
                new ScoopSectionPersistor(s.getScoopSectionEntityDao()),
                new ScoopFieldPersistor(s.getScoopFieldEntityDao()),
                new CommentPersistor(s.getCommentDao(), files),
                new CrewMemberPersistor(s.getCrewMemberDao()),
                new MediaFilePersistor(s.getMediaFileDao(), files),
                new ScoopFilterPersistor(s.getScoopFilterDao()),
                new NotificationPersistor(s.getNotificationDao()),
                new InstructionViewingPersistor(s.getInstructionViewingStatusDao()),
                new ConditionalDisplayRulePersistor(rulesAdapter, s.getConditionalDisplayRuleEntityDao(),
                        s.getConditionalDisplayRuleConditionsEntityDao(), s.getConditionalDisplayActionEntityDao(),
                        rulesMapper, s.getFormFieldEntityDao()),
                new ConditionalDisplayRuleActionPersistor(moshi.adapter(ConditionalDisplayRulesActionResponse.class),
                        s.getConditionalDisplayActionEntityDao()),
                new ConditionalDisplayRuleStagePersistor(moshi.adapter(ConditionalDisplayRulesStagesResponse.class),
                        s.getConditionalDisplayRuleStageEntityDao(), s.getConditionalDisplayRuleEntityDao()),
                new ConditionalDisplayRuleRolePersistor(moshi.adapter(ConditionalDisplayRulesRoleResponse.class),
                        s.getConditionalDisplayRuleRoleEntityDao(), s.getConditionalDisplayRuleEntityDao()),
                fields, sections, rules);
    }

    /**
     * A first load with one linked row per table: scoop s1 is in app a1, group g1 and stage st1,
     * and field sf1 is in section ss1 on form field ff1. Role assignment ra1 (scoop_lead) has
     * default scheme ps1, which grants form_edit. Because u1 leads s1, the scoop's permissions
     * include form_edit.
     */
    private static final String FIRST_LOAD = "{"
            + "\"current_user_id\": \"u1\", \"last_company_id\": \"c1\", \"synced_at\": \"2025-07-01T10:00:00.000Z\","
            + "\"users\": [{\"id\": \"u1\", \"email\": \"ana@example.com\", \"first_name\": \"Ana\", \"last_name\": \"Ruiz\","
            + "  \"avatar_thumb_url\": null}],"
            + "\"companies\": [{\"id\": \"c1\", \"name\": \"Northwind\", \"city\": \"Amsterdam\"}],"
            + "\"roles\": [{\"id\": \"r1\", \"name\": \"Inspector\", \"permissions\": {\"task\": {\"view\": true}}}],"
            + "\"company_memberships\": [{\"id\": \"cm1\", \"user_id\": \"u1\", \"company_id\": \"c1\", \"role_id\": \"r1\","
            + "  \"is_active\": true}],"
            + "\"groups\": [{\"id\": \"g1\", \"name\": \"North\", \"company_id\": \"c1\", \"parent_id\": null,"
            + "  \"is_active\": true, \"can_assign_scoops\": true}],"
            + "\"group_memberships\": [{\"id\": \"gm1\", \"group_id\": \"g1\", \"user_id\": \"u1\"}],"
            + "\"apps\": [{\"id\": \"a1\", \"name\": \"Site inspection\", \"acronym\": \"SI\", \"company_id\": \"c1\","
            + "  \"initial_stage_id\": \"st1\", \"auto_field_numbering\": true, \"has_auto_title\": false, \"is_active\": true,"
            + "  \"progress_indicators\": null}],"
            + "\"form_sections\": [{\"id\": \"fs1\", \"app_id\": \"a1\", \"name\": \"General\", \"section_order\": 1,"
            + "  \"can_duplicate\": false, \"contains_subsections\": false, \"enable_scoring\": false}],"
            + "\"form_fields\": [{\"id\": \"ff1\", \"app_id\": \"a1\", \"form_section_id\": \"fs1\", \"name\": \"Notes\","
            + "  \"field_type\": \"text\", \"field_order\": 1, \"is_mandatory\": true, \"can_duplicate\": false,"
            + "  \"field_is_global\": false, \"editable\": true}],"
            + "\"workflow_stages\": [{\"id\": \"st1\", \"app_id\": \"a1\", \"name\": \"New\", \"action_text\": \"Open\","
            + "  \"stage_order\": 1, \"validates_form\": false, \"is_archive_stage\": false}],"
            + "\"permission_schemes\": [{\"id\": \"ps1\", \"app_id\": \"a1\", \"name\": \"Full access\","
            + "  \"permissions\": {\"form_edit\": true}}],"
            + "\"role_assignments\": [{\"id\": \"ra1\", \"app_id\": \"a1\", \"assignment_type\": \"scoop_lead\","
            + "  \"default_permission_scheme_id\": \"ps1\", \"stage_mapping\": {}}],"
            + "\"app_assignments\": [{\"id\": \"aa1\", \"app_id\": \"a1\", \"group_id\": \"g1\"}],"
            + "\"scoops\": [{\"id\": \"s1\", \"app_id\": \"a1\", \"group_id\": \"g1\", \"stage_id\": \"st1\", \"company_id\": \"c1\","
            + "  \"lead_user_id\": \"u1\", \"created_by_user_id\": \"u1\", \"updated_by_user_id\": \"u1\","
            + "  \"title\": \"Pump station inspection\", \"priority\": 2, \"created_at\": \"2025-06-30T15:00:00.000Z\","
            + "  \"updated_at\": \"2025-06-30T15:00:00.000Z\"}],"
            + "\"scoop_sections\": [{\"id\": \"ss1\", \"scoop_id\": \"s1\", \"form_section_id\": \"fs1\", \"name\": \"General\"}],"
            + "\"scoop_fields\": [{\"id\": \"sf1\", \"scoop_id\": \"s1\", \"scoop_section_id\": \"ss1\", \"form_field_id\": \"ff1\","
            + "  \"value\": \"Valve leaks\", \"updated_at\": \"2025-06-30T15:00:00.000Z\"}],"
            + "\"comments\": [{\"id\": \"co1\", \"scoop_id\": \"s1\", \"company_id\": \"c1\", \"message\": \"Check the valve\","
            + "  \"comment_type\": 0, \"created_by_user_id\": \"u1\", \"updated_at\": \"2025-06-30T15:00:00.000Z\"}],"
            + "\"crew_members\": [{\"id\": \"cr1\", \"scoop_id\": \"s1\", \"user_id\": \"u1\"}],"
            + "\"notifications\": [{\"id\": \"n1\", \"kind\": \"user_assigned_as_scoop_lead\", \"read\": false,"
            + "  \"created_at\": \"2025-06-30T15:00:00.000Z\"}]"
            + "}";

    /**
     * A sync delta: the scoop and comment carry updated and deleted flags and only the fields that
     * change. User u2 has no flag and is new.
     */
    private static final String SYNC = "{"
            + "\"users\": [{\"id\": \"u2\", \"email\": \"bo@example.com\", \"first_name\": \"Bo\", \"last_name\": \"Lund\"}],"
            + "\"scoops\": [{\"id\": \"s1\", \"updated\": true, \"title\": \"Pump station inspection (done)\", \"priority\": 3,"
            + "  \"updated_at\": \"2025-07-02T09:00:00.000Z\"}],"
            + "\"comments\": [{\"id\": \"co1\", \"deleted\": true}]"
            + "}";

    /**
     * An update for s1 with an updated_at earlier than the one stored from FIRST_LOAD.
     */
    private static final String STALE_SYNC = "{"
            + "\"scoops\": [{\"id\": \"s1\", \"updated\": true, \"title\": \"Old title\","
            + "  \"updated_at\": \"2025-06-01T09:00:00.000Z\"}]"
            + "}";
}
