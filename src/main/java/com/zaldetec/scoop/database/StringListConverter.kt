/*
 * A greenDAO converter that stores a List<String> as one comma-joined column. For example,
 * ["a","b"] is stored as "a,b", and null stays null in both directions.
 */
package com.zaldetec.scoop.database

import org.greenrobot.greendao.converter.PropertyConverter

class StringListConverter : PropertyConverter<List<String>, String> {

    override fun convertToEntityProperty(databaseValue: String?): List<String>? {
        return when {
            databaseValue == null -> null
            // Without this branch, split would return [""], a list holding one empty string,
            // instead of an empty list.
            databaseValue.isEmpty() -> {
                emptyList()
            }
            else -> {
                databaseValue.split(",")
            }
        }
    }

    override fun convertToDatabaseValue(entityProperty: List<String>?): String? {
        return entityProperty?.joinToString(",")
    }

}
