/*
 * Builds an in-memory database shaped like schema version 12 by creating today's tables and then
 * removing what the later steps add, inserts one scoop row, and runs UpgradeHelper.onUpgrade from
 * 12 to DaoMaster.SCHEMA_VERSION. It then compares table and column names with a freshly created
 * schema and checks a preference that one step sets. Last, it opens a greenDAO session on the
 * upgraded database to read the old row back, and to write and deep-load rows that use the new
 * relation columns. ScoopApp.context and the access token must be in place before the upgrade
 * runs.
 */
package com.zaldetec.scoop.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity;
import com.zaldetec.scoop.models.DaoMaster;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * UpgradeHelper brings a version-12 database through the MigrateV* chain to the current schema: the
 * same tables and columns as a new database, the old rows kept and the new columns usable.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationChainTest {

    @Test
    public void version12DatabaseUpgradesToTheSchemaOfANewOne() {
        Application context = RuntimeEnvironment.getApplication();
        // Assigned before onUpgrade runs; together with the stored access token, this is the
        // logged-in state that step 19 looks for.
        ScoopApp.context = context;
        SharedPreferences preferences = context.getSharedPreferences("com.zaldetec.scoop", Context.MODE_PRIVATE);
        // commit() writes at once, before the upgrade starts, where apply() would finish the write
        // in the background.
        preferences.edit().putString("access_token", "token").commit();
        Database db = version12Database();
        // Only columns that a version-12 Scoops table has are filled, so the insert does not
        // depend on the dropped columns.
        db.execSQL("INSERT INTO Scoops (UUID, APP_ID, GROUP_ID, STAGE_ID, COMPANY_ID, LEAD_USER_ID, CREATED_BY_USER_ID,"
                + " UPDATED_BY_USER_ID, TITLE) VALUES ('s1', 'a1', 'g1', 'st1', 'c1', 'u1', 'u1', 'u1', 'Pump station')");

        // onUpgrade is called directly with the prepared database and the old and new versions, so
        // the whole chain from 12 upward runs in one call.
        new UpgradeHelper(context, "unused", null).onUpgrade(db, 12, DaoMaster.SCHEMA_VERSION);

        // SQLiteDatabase.create(null) opens an in-memory database; with every table created, it is
        // the reference schema.
        Database fresh = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(fresh, false);
        // The maps are equal only when both have the same table names and each table has the same
        // upper-cased column names; column types and column order are not compared.
        assertEquals(columnsByTable(fresh), columnsByTable(db));
        // Step 19 marks the initial data as loaded for an install that was logged in.
        assertTrue(preferences.getBoolean("hasInitialDataDownloaded", false));

        DaoSession session = new DaoMaster(db).newSession();
        Scoop scoop = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq("s1")).unique();
        assertEquals("Pump station", scoop.getTitle());
        // DEACTIVATED_AT is one of the columns added to Scoops, so the old row reads it as null.
        assertNull(scoop.getDeactivatedAt());
        // The rule is inserted first, so the local id it is given exists before the field refers
        // to it.
        ConditionalDisplayRuleEntity rule = new ConditionalDisplayRuleEntity(null, "rule1", "Show notes", null, null,
                null, null, null, null, null, null, null, null, null, null);
        session.getConditionalDisplayRuleEntityDao().insert(rule);
        // The field points at the rule by its uuid "rule1" and by its local id, which fills both
        // related-display-rule columns that were dropped for version 12.
        FormFieldEntity field = new FormFieldEntity(null, "ff1", "a1", "fs1", null, "Notes", null, null, 1, "text",
                null, false, false, false, false, null, false, false, true, false, "rule1", rule.getId());
        session.getFormFieldEntityDao().insert(field);
        // With the cache cleared, loadDeep reads the field and its joined rule from the database
        // instead of returning the objects that were inserted.
        session.clear();
        assertEquals("rule1", session.getFormFieldEntityDao().loadDeep(field.getId()).getRelatedDisplayRule().getUuid());
    }

    /** The current schema less the tables and columns that steps 13 to 23 add. */
    private static Database version12Database() {
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(db, false);
        // Dropping whole tables covers the tables that appear after version 12.
        for (String table : Arrays.asList("InstructionViewingStatuses", "ConditionalDisplayRules",
                "ConditionalDisplayRuleConditions", "ConditionalDisplayActions", "ConditionalDisplayRuleStages",
                "ConditionalDisplayRuleRoles")) {
            db.execSQL("DROP TABLE \"" + table + "\"");
        }
        // For each table, the columns to remove one by one.
        Map<String, List<String>> added = new HashMap<>();
        added.put("FormFields", Arrays.asList("REQUIRE_GEO_TAGGED_PICTURES", "RELATED_DISPLAY_RULE_EXTERNAL_ID",
                "RELATED_DISPLAY_RULE_INTERNAL_ID"));
        added.put("FormSections", Arrays.asList("RELATED_DISPLAY_RULE_EXTERNAL_ID", "RELATED_DISPLAY_RULE_INTERNAL_ID"));
        added.put("Scoops", Arrays.asList("START_DATE", "END_DATE", "DEACTIVATED_AT"));
        added.put("MediaFiles", Arrays.asList("REMOTE_URL", "THUMB_URL"));
        added.put("GlobalMediaFiles", Arrays.asList("REMOTE_URL", "VIDEO_EXTERNAL_URL", "VIDEO_EXTERNAL_THUMB_URL"));
        added.put("ScoopFields", Arrays.asList("NAME"));
        added.put("ScoopSections", Arrays.asList("NAME"));
        added.put("ScoopFilters", Arrays.asList("DUE_DATE_FROM", "DUE_DATE_TO", "DUE_DATE_RANGE_TYPE"));
        for (Map.Entry<String, List<String>> table : added.entrySet()) {
            for (String column : table.getValue()) {
                // One statement per column; any failing drop ends the test before the upgrade
                // runs.
                db.execSQL("ALTER TABLE \"" + table.getKey() + "\" DROP COLUMN \"" + column + "\"");
            }
        }
        return db;
    }

    private static Map<String, Set<String>> columnsByTable(Database db) {
        // Sorted collections make a failed comparison print tables and columns in a stable order;
        // equality itself does not depend on order.
        Map<String, Set<String>> columnsByTable = new TreeMap<>();
        // android_metadata and sqlite_sequence are bookkeeping tables that Android and SQLite
        // create themselves, so they are left out on both sides.
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (tables.moveToNext()) {
                Set<String> columns = new TreeSet<>();
                try (Cursor info = db.rawQuery("PRAGMA table_info(\"" + tables.getString(0) + "\")", null)) {
                    while (info.moveToNext()) {
                        columns.add(info.getString(1).toUpperCase());
                    }
                }
                columnsByTable.put(tables.getString(0), columns);
            }
        }
        return columnsByTable;
    }
}
