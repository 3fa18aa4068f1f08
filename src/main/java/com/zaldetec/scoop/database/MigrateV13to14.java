/*
 * Migration step from version 13 to 14 that adds one boolean column to FormFields. Existing rows
 * can satisfy its NOT NULL constraint only because of the FALSE default.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MigrateV13to14 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV12to13();
    }

    @Override
    public int getMigratedVersion() {
        return 14;
    }

    @Override
    public int getTargetVersion() {
        return 13;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V14");
        db.execSQL("ALTER TABLE 'FormFields' ADD 'REQUIRE_GEO_TAGGED_PICTURES' BOOLEAN NOT NULL DEFAULT FALSE;");
        return getMigratedVersion();
    }
}
