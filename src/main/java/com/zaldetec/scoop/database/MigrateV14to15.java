/*
 * Migration step from version 14 to 15 that adds nullable START_DATE and END_DATE text columns to
 * Scoops, which are null for existing scoops. It follows the 13-to-14 step.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MigrateV14to15 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV13to14();
    }

    @Override
    public int getMigratedVersion() {
        return 15;
    }

    @Override
    public int getTargetVersion() {
        return 14;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V15");
        db.execSQL("ALTER TABLE 'Scoops' ADD 'START_DATE' TEXT;");
        db.execSQL("ALTER TABLE 'Scoops' ADD 'END_DATE' TEXT;");
        return getMigratedVersion();
    }
}
