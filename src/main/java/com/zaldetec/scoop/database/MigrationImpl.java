package com.zaldetec.scoop.database;

import org.greenrobot.greendao.database.Database;

/**
 * Base of the schema steps. Each step names the step before it, so a database several versions
 * behind reaches a step's target version by running the earlier steps first, oldest first.
 */
public abstract class MigrationImpl implements Migration {

    /**
     * Runs the earlier steps when the database is older than this step's target version.
     */
    protected void prepareMigration(Database db, int currentVersion) {
        if (currentVersion < getTargetVersion()) {
            Migration previousMigration = getPreviousMigration();
            if (previousMigration == null) {
                throw new IllegalStateException("No migration leads from version " + currentVersion
                        + " to version " + getTargetVersion());
            }
            int reachedVersion = previousMigration.applyMigration(db, currentVersion);
            if (reachedVersion != getTargetVersion()) {
                throw new IllegalStateException("Migrations reached version " + reachedVersion
                        + " instead of version " + getTargetVersion());
            }
        }
    }
}
