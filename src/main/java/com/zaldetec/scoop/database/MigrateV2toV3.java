/*
 * Migration step from version 2 to 3 that adds a progress indicator column to Apps and a scoring
 * flag to FormSections. It also creates the ScoreSettings table in raw SQL, and each row of that
 * table ties a form field to a data source choice. It follows the 1-to-2 step.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV2toV3 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV1ToV2();
    }

    @Override
    public int getMigratedVersion() {
        return 3;
    }

    @Override
    public int getTargetVersion() {
        return 2;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        db.execSQL("ALTER TABLE 'Apps' ADD 'PROGRESS_INDICATORS' TEXT");
        db.execSQL("ALTER TABLE 'FormSections' ADD 'ENABLE_SCORING' INTEGER DEFAULT FALSE");
        db.execSQL("CREATE TABLE 'ScoreSettings' ('_id' INTEGER PRIMARY KEY ,'FORM_FIELD_ID' TEXT NOT NULL ,'DATA_SOURCECHOICE_ID' TEXT NOT NULL ,'LOGIC' TEXT,'VALUE' TEXT,'MODE_PERCENTAGE' INTEGER NOT NULL DEFAULT FALSE);");
        return getMigratedVersion();
    }
}
