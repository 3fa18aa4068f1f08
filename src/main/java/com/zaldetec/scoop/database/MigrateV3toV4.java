/*
 * Migration step from version 3 to 4 that adds nullable integer BARCODE and QRCODE columns to
 * FormFields, which stay null on existing fields. It chains after the 2-to-3 step.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public class MigrateV3toV4 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV2toV3();
    }

    @Override
    public int getMigratedVersion() {
        return 4;
    }

    @Override
    public int getTargetVersion() {
        return 3;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        db.execSQL("ALTER TABLE 'FormFields' ADD 'BARCODE' INTEGER");
        db.execSQL("ALTER TABLE 'FormFields' ADD 'QRCODE' INTEGER");
        return getMigratedVersion();
    }
}
