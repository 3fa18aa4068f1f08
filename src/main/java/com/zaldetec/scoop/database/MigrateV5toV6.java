/*
 * Migration step from version 5 to 6 that adds a nullable DATA_SCOPE text column to DataSources,
 * so existing data sources get null. Its predecessor is the 4-to-5 step.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV5toV6 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV4toV5();
    }

    @Override
    public int getMigratedVersion() {
        return 6;
    }

    @Override
    public int getTargetVersion() {
        return 5;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        db.execSQL("ALTER TABLE 'DataSources' ADD 'DATA_SCOPE' Text");
        return getMigratedVersion();
    }
}
