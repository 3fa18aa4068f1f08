/*
 * Migration step from version 17 to 18 that adds two nullable columns to GlobalMediaFiles, named
 * for an external video URL and its thumbnail URL. Existing rows hold null in both. It chains
 * after the 16-to-17 step.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MigrateV17to18 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV16toV17();
    }

    @Override
    public int getMigratedVersion() {
        return 18;
    }

    @Override
    public int getTargetVersion() {
        return 17;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V18");
        db.execSQL("ALTER TABLE 'GlobalMediaFiles' ADD 'Video_External_Url' String;");
        db.execSQL("ALTER TABLE 'GlobalMediaFiles' ADD 'Video_External_Thumb_Url' String;");
        return getMigratedVersion();
    }
}
