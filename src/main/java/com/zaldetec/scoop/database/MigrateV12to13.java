/*
 * Migration step from version 12 to 13 that only creates the instruction viewing status table
 * through its generated DAO. It follows the 11-to-12 step.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import com.zaldetec.scoop.models.InstructionViewingStatusDao;

import org.greenrobot.greendao.database.Database;

public class MigrateV12to13 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV11to12();
    }

    @Override
    public int getMigratedVersion() {
        return 13;
    }

    @Override
    public int getTargetVersion() {
        return 12;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V13");
        // Passing true skips creation when the table already exists.
        InstructionViewingStatusDao.createTable(db,true);
        return getMigratedVersion();
    }
}
