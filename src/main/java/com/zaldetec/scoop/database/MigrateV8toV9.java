/*
 * Migration step from version 8 to 9 that adds a nullable SHOW_PREVIEW boolean column to
 * FormFields, which is null for existing fields. The 7-to-8 step precedes it.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV8toV9  extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV7toV8();
    }

    @Override
    public int getMigratedVersion() {
        return 9;
    }

    @Override
    public int getTargetVersion() {
        return 8;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);

        db.execSQL("ALTER TABLE 'FormFields' ADD 'SHOW_PREVIEW' BOOLEAN");
        return getMigratedVersion();
    }
}
