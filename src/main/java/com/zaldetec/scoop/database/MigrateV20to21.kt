/*
 * Moves the schema from version 20 to 21. After prepareMigration it adds a nullable DEACTIVATED_AT
 * text column to Scoops, and it names the 19-to-20 step as its predecessor.
 */
package com.zaldetec.scoop.database

import android.content.SharedPreferences
import org.greenrobot.greendao.database.Database

class MigrateV20to21(private val sharedPreferences: SharedPreferences) : MigrationImpl() {

    override fun getTargetVersion(): Int = 20

    override fun getPreviousMigration(): Migration  = MigrateV19to20(sharedPreferences)

    override fun applyMigration(db: Database, currentVersion: Int): Int {
        prepareMigration(db, currentVersion)
        db.execSQL("ALTER TABLE 'Scoops' ADD 'DEACTIVATED_AT' TEXT;")
        return migratedVersion
    }

    override fun getMigratedVersion(): Int = 21

}
