/*
 * First migration step, from version 1 to 2, and the end of the predecessor chain, since
 * getPreviousMigration returns null. It adds columns to Comments and fills COMPANY_ID from each
 * comment's scoop. It then rebuilds Comments through a temporary table, so COMPANY_ID and the
 * other columns take NOT NULL constraints that ALTER TABLE ADD cannot impose without a default. It
 * also extends ScoopFilters with filter columns and DataSourceChoices with one flag.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV1ToV2 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return null;
    }

    @Override
    public int getMigratedVersion() {
        return 2;
    }

    @Override
    public int getTargetVersion() {
        return 1;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        // This column is added as nullable because ADD cannot declare NOT NULL without a default,
        // so the constraint arrives with the rebuilt table below.
        db.execSQL("ALTER TABLE 'Comments' ADD 'COMPANY_ID' TEXT");
        // fill the company id from the scoop each comment belongs to
        db.execSQL("update comments set company_id = (select scoops.company_id from scoops where scoops.uuid = comments.scoop_id) where exists (select * from scoops where scoops.uuid = comments.scoop_id)");
        // comments with no matching scoop get an empty company id so the NOT NULL copy below succeeds
        db.execSQL("update comments set company_id = ? where company_id is null", new Object[]{""});
        // NOT NULL is accepted here only because the DEFAULT gives every existing row a value.
        db.execSQL("ALTER TABLE 'Comments' ADD 'COMMENT_TYPE' INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE 'Comments' ADD 'ASSIGNEE_USER_ID' TEXT");
        db.execSQL("ALTER TABLE 'Comments' ADD 'DUE_DATE' TEXT");
        db.execSQL("ALTER TABLE 'Comments' ADD 'IS_CLOSED' INTEGER NOT NULL DEFAULT FALSE");
        db.execSQL("ALTER TABLE 'Comments' ADD 'AUDIT_TRAIL' TEXT DEFAULT ''");
        // Renaming keeps the existing rows, so a table with the new constraints can be created
        // under the original name.
        db.execSQL("ALTER TABLE 'Comments' RENAME TO 'Comments_temp'");
        // The column order must match Comments_temp position by position, because the copy below
        // uses SELECT *. The six added columns come last in both tables and in the same order.
        db.execSQL("CREATE TABLE 'Comments' ('_id' INTEGER PRIMARY KEY ,'UUID' TEXT NOT NULL ,'SCOOP_ID' TEXT,'SCOOP_FIELD_ID' TEXT,'MEDIA_FILE_ID' TEXT,'PARENT_ID' TEXT,'TOP_PARENT_ID' TEXT,'HAS_REPLIES' INTEGER NOT NULL ,'CREATED_BY_USER_ID' TEXT,'UPDATED_BY_USER_ID' TEXT,'MESSAGE' TEXT NOT NULL ,'MARKUP' TEXT,'AUDIO_FILE_NAME' TEXT,'CREATED_AT' TEXT,'UPDATED_AT' TEXT,'COMPANY_ID' TEXT NOT NULL ,'COMMENT_TYPE' INTEGER NOT NULL ,'ASSIGNEE_USER_ID' TEXT,'DUE_DATE' TEXT,'IS_CLOSED' INTEGER NOT NULL ,'AUDIT_TRAIL' TEXT);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_Comments_UUID ON Comments (UUID);");
        // A comment whose SCOOP_ID matches no scoop has an empty COMPANY_ID, which satisfies the
        // NOT NULL column.
        db.execSQL("INSERT INTO 'Comments' SELECT * FROM 'Comments_temp'");
        db.execSQL("DROP TABLE 'Comments_temp'");
        // None of the ScoopFilters columns is NOT NULL, so existing filters read null for each new
        // field.
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'USER_IDS' TEXT");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'SEARCH_TEXT' TEXT");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'DATE_FROM' TEXT");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'DATE_TO' TEXT");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'DATE_RANGE_TYPE' INTEGER");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'FORM_FIELD_IDS' TEXT");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'FILTER_TYPE' INTEGER");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'VALUES_QUERY_TYPE' TEXT");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'TASK_STATUS' INTEGER");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'ACTIVITY_TYPE' INTEGER");
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'ASSIGNEE_USER_IDS' TEXT");
        db.execSQL("ALTER TABLE 'DataSourceChoices' ADD 'REQUIRES_TASK' INTEGER NOT NULL DEFAULT FALSE");
        return getMigratedVersion();
    }
}
