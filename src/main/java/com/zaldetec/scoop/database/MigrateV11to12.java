/*
 * Migration step from version 11 to 12 that creates the global media file table through its
 * generated DAO. It also adds a nullable Comments column that can point at such a file. It chains
 * after the 10-to-11 step.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import com.zaldetec.scoop.models.GlobalMediaFileDao;

import org.greenrobot.greendao.database.Database;

public class MigrateV11to12 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV10to11();
    }

    @Override
    public int getMigratedVersion() {
        return 12;
    }

    @Override
    public int getTargetVersion() {
        return 11;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V12");
        // The true flag creates the table only if it is absent.
        GlobalMediaFileDao.createTable(db,true);
        db.execSQL("ALTER TABLE 'Comments' ADD 'GLOBAL_MEDIA_FILE_ID' String;");
        return getMigratedVersion();
    }
}
