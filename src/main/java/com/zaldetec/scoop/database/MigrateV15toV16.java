/*
 * Migration step from version 15 to 16 that adds a nullable REMOTE_URL column to both the media
 * file table and the global media file table, leaving existing rows at null. Its predecessor is
 * the 14-to-15 step.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MigrateV15toV16 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV14to15();
    }

    @Override
    public int getMigratedVersion() {
        return 16;
    }

    @Override
    public int getTargetVersion() {
        return 15;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V16");
        db.execSQL("ALTER TABLE 'MediaFiles' ADD 'REMOTE_URL' String;");
        db.execSQL("ALTER TABLE 'GlobalMediaFiles' ADD 'REMOTE_URL' String;");
        return getMigratedVersion();
    }
}
