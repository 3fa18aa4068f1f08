package com.zaldetec.scoop.database

import android.content.SharedPreferences
import org.greenrobot.greendao.database.Database

class MigrateV18to19(private val sharedPreferences: SharedPreferences) : MigrationImpl() {

    /**
     * Runs on a version-18 database and reports 19 through getMigratedVersion.
     */
    override fun getTargetVersion(): Int = 18

    override fun getPreviousMigration(): Migration  = MigrateV17to18()

    override fun applyMigration(db: Database, currentVersion: Int): Int {
        prepareMigration(db, currentVersion)
        // A missing and an empty token are treated alike: neither sets the flag, and this step
        // never clears it.
        val token = sharedPreferences.getString("access_token", null)
        if (token.isNullOrEmpty().not()) {
            // A stored token means this is an update of a logged-in install, so mark initial data as downloaded.
            sharedPreferences.edit().putBoolean("hasInitialDataDownloaded", true).commit()
        }
        return migratedVersion
    }

    override fun getMigratedVersion(): Int = 19

}
