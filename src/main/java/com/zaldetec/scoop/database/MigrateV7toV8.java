/*
 * Migration step from version 7 to 8 that creates the group global field table and the field value
 * table through their generated DAOs. It then adds columns on FormFields and ScoopFields that
 * reference a group global field. It follows the 6-to-7 step.
 */
package com.zaldetec.scoop.database;

import com.zaldetec.scoop.models.GroupGlobalFieldDao;
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;

import org.greenrobot.greendao.database.Database;

public class MigrateV7toV8 extends MigrationImpl {
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV6toV7();
    }

    @Override
    public int getMigratedVersion() {
        return 8;
    }

    @Override
    public int getTargetVersion() {
        return 7;
    }

    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        // The true flag creates each table only if it is absent.
        GroupGlobalFieldDao.createTable(db,true);
        GroupGlobalFieldValueDao.createTable(db,true);
        db.execSQL("ALTER TABLE 'FormFields' ADD 'GROUP_GLOBAL_FIELD_ID' Text");
        db.execSQL("ALTER TABLE 'FormFields' ADD 'FIELD_IS_GLOBAL' BOOLEAN");
        db.execSQL("ALTER TABLE 'ScoopFields' ADD 'GROUP_GLOBAL_FIELD_ID' Text");
        return getMigratedVersion();
    }
}
