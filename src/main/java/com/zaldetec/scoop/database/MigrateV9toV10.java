/*
 * Migration step from version 9 to 10 that drops the NotificationSubscriptions table with all its
 * rows. Without IF EXISTS, the DROP raises an error if that table is absent.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV9toV10 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV8toV9();
    }

    @Override
    public int getMigratedVersion() {
        return 10;
    }

    @Override
    public int getTargetVersion() {
        return 9;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);

        db.execSQL("DROP TABLE NotificationSubscriptions");
        return getMigratedVersion();
    }
}
