/*
 * Migration step from version 6 to 7 that adds a nullable PARENT_ID text column to ScoopSections,
 * which is null for sections that already exist. The 5-to-6 step comes before it.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV6toV7 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV5toV6();
    }

    @Override
    public int getMigratedVersion() {
        return 7;
    }

    @Override
    public int getTargetVersion() {
        return 6;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        db.execSQL("ALTER TABLE 'ScoopSections' ADD 'PARENT_ID' Text");
        return getMigratedVersion();
    }
}
