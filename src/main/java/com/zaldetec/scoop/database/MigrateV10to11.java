/*
 * Migration step from version 10 to 11 that adds three boolean columns. Each has a default, so
 * existing rows get a value and the NOT NULL constraint holds. It chains after the 9-to-10 step.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MigrateV10to11 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV9toV10();
    }

    @Override
    public int getMigratedVersion() {
        return 11;
    }

    @Override
    public int getTargetVersion() {
        return 10;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V11");
        db.execSQL("ALTER TABLE 'FormFields' ADD 'EDITABLE' BOOLEAN NOT NULL DEFAULT TRUE;");
        db.execSQL("ALTER TABLE 'GroupGlobalFields' ADD 'BARCODE' BOOLEAN NOT NULL DEFAULT FALSE;");
        db.execSQL("ALTER TABLE 'GroupGlobalFields' ADD 'QRCode' BOOLEAN NOT NULL DEFAULT FALSE;");
        return getMigratedVersion();
    }
}
