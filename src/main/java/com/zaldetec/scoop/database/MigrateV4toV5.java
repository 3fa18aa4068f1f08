/*
 * Migration step from version 4 to 5 that changes no schema. It only calls prepareMigration and
 * reports version 5, which keeps the chain unbroken.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV4toV5  extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV3toV4();
    }

    @Override
    public int getMigratedVersion() {
        return 5;
    }

    @Override
    public int getTargetVersion() {
        return 4;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        return getMigratedVersion();
    }
}
