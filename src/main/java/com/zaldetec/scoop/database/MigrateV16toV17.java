/*
 * Migration step from version 16 to 17 that gives ScoopFields and ScoopSections a nullable NAME
 * column, which is null for rows that already exist. The 15-to-16 step comes before it.
 */
package com.zaldetec.scoop.database;

import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MigrateV16toV17 extends MigrationImpl {

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV15toV16();
    }

    @Override
    public int getMigratedVersion() {
        return 17;
    }

    @Override
    public int getTargetVersion() {
        return 16;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        Log.i("Upgrade started", "Upgrading to V17");
        db.execSQL("ALTER TABLE 'ScoopFields' ADD 'NAME' String;");
        db.execSQL("ALTER TABLE 'ScoopSections' ADD 'NAME' String;");
        return getMigratedVersion();
    }
}
