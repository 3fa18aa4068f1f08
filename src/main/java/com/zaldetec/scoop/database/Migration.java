/*
 * One schema step: its start version, its result version, the step before it, and the work that
 * applies it.
 */
package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

public interface Migration {
    Migration getPreviousMigration();

    int getMigratedVersion();

    int getTargetVersion();

    int applyMigration(Database db, int oldVersion);
}
