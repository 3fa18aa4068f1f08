/*
 * Moves the schema from version 21 to 22 by creating the conditional display rule tables through
 * their greenDAO DAOs and linking form fields and sections to rules. After prepareMigration it
 * creates the five tables, then gives FormFields and FormSections each a rule reference column
 * pair.
 */
package com.zaldetec.scoop.database

import android.content.SharedPreferences
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao
import org.greenrobot.greendao.database.Database

class MigrateV21to22(private val sharedPreferences: SharedPreferences) : MigrationImpl() {

    override fun getTargetVersion(): Int = 21

    override fun getPreviousMigration(): Migration = MigrateV20to21(sharedPreferences)

    override fun applyMigration(db: Database, currentVersion: Int): Int {
        prepareMigration(db, currentVersion)
        // The true argument makes greenDAO use CREATE TABLE IF NOT EXISTS, so a table that already
        // exists is kept instead of causing an error.
        ConditionalDisplayRuleEntityDao.createTable(db, true)
        ConditionalDisplayRuleConditionsEntityDao.createTable(db, true)
        ConditionalDisplayActionEntityDao.createTable(db, true)
        ConditionalDisplayRuleStageEntityDao.createTable(db, true)
        ConditionalDisplayRuleRoleEntityDao.createTable(db, true)
        // Each reference is stored as a TEXT external id and an INTEGER internal id. Existing rows
        // start with NULL in both columns.
        db.execSQL("ALTER TABLE 'FormFields' ADD 'RELATED_DISPLAY_RULE_EXTERNAL_ID' TEXT;")
        db.execSQL("ALTER TABLE 'FormFields' ADD 'RELATED_DISPLAY_RULE_INTERNAL_ID' INTEGER;")
        db.execSQL("ALTER TABLE 'FormSections' ADD 'RELATED_DISPLAY_RULE_EXTERNAL_ID' TEXT;")
        db.execSQL("ALTER TABLE 'FormSections' ADD 'RELATED_DISPLAY_RULE_INTERNAL_ID' INTEGER;")
        return migratedVersion
    }

    override fun getMigratedVersion(): Int = 22

}
