/*
 * Moves the schema from version 22 to 23. After prepareMigration it adds a nullable THUMB_URL text
 * column to MediaFiles, and the 21-to-22 step is its predecessor.
 */
package com.zaldetec.scoop.database

import android.content.SharedPreferences
import org.greenrobot.greendao.database.Database

class MigrateV22to23(private val sharedPreferences: SharedPreferences) : MigrationImpl() {

    override fun getTargetVersion(): Int = 22

    override fun getPreviousMigration(): Migration  = MigrateV21to22(sharedPreferences)

    override fun applyMigration(db: Database, currentVersion: Int): Int {
        prepareMigration(db, currentVersion)
        db.execSQL("ALTER TABLE 'MediaFiles' ADD 'THUMB_URL' TEXT;")
        return migratedVersion
    }

    override fun getMigratedVersion(): Int = 23

}
