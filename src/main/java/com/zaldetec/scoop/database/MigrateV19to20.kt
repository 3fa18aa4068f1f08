/*
 * Moves the schema from version 19 to 20. After prepareMigration it adds three due-date columns to
 * ScoopFilters: DUE_DATE_FROM and DUE_DATE_TO as TEXT, and DUE_DATE_RANGE_TYPE as INTEGER. The
 * 18-to-19 step is its predecessor.
 */
package com.zaldetec.scoop.database

import android.content.SharedPreferences
import org.greenrobot.greendao.database.Database

class MigrateV19to20(private val sharedPreferences: SharedPreferences) : MigrationImpl() {

    override fun getTargetVersion(): Int = 19

    override fun getPreviousMigration(): Migration  = MigrateV18to19(sharedPreferences)

    override fun applyMigration(db: Database, currentVersion: Int): Int {
        prepareMigration(db, currentVersion)
        // Existing filter rows get NULL in all three new columns.
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'DUE_DATE_FROM' TEXT;")
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'DUE_DATE_TO' TEXT;")
        db.execSQL("ALTER TABLE 'ScoopFilters' ADD 'DUE_DATE_RANGE_TYPE' INTEGER;")
        return migratedVersion
    }

    override fun getMigratedVersion(): Int = 20

}
