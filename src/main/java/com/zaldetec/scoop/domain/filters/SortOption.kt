/*
 * Sort choices, each pairing a greenDAO column Property with a label string resource and a
 * direction flag; getByColumnName maps a column name back to a choice.
 */
package com.zaldetec.scoop.domain.filters

import com.zaldetec.scoop.R
import com.zaldetec.scoop.models.AppDao
import com.zaldetec.scoop.models.GroupEntityDao
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.UserDao

import java.util.Objects

import org.greenrobot.greendao.Property

enum class SortOption(val property: Property, val labelResourceId: Int, val isOrderAsc: Boolean = false) {
    /**
     * requireNonNull runs during enum initialization, so a null DAO property throws
     * NullPointerException with this message on first use of SortOption.
     */
    UPDATED_AT(Objects.requireNonNull(ScoopDao.Properties.UpdatedAt, "UpdatedAt must not be null"), R.string.recently_updated),
    CREATED_AT(Objects.requireNonNull(ScoopDao.Properties.CreatedAt, "CreatedAt must not be null"), R.string.recently_created),
    /**
     * Only DUE_DATE and TITLE set isOrderAsc true; the rest keep the false default.
     */
    DUE_DATE(Objects.requireNonNull(ScoopDao.Properties.DueDate, "DueDate must not be null"), R.string.due_date_label, true),
    PRIORITY(Objects.requireNonNull(ScoopDao.Properties.Priority, "Priority must not be null"), R.string.priority_s),
    TITLE(Objects.requireNonNull(ScoopDao.Properties.Title, "Title must not be null"), R.string.title, true),
    SCOOP_TYPE(Objects.requireNonNull(AppDao.Properties.Name, "Name must not be null"), R.string.scoop_type_label),
    LEAD(Objects.requireNonNull(UserDao.Properties.LastName, "LastName must not be null"), R.string.lead_label),
    GROUP(Objects.requireNonNull(GroupEntityDao.Properties.Name, "Name must not be null"), R.string.group_label);

    companion object {
        fun getByColumnName(columnName: String): SortOption {
            for (option in values()) {
                // Only the column name is lowercased; the argument is compared as given, so it
                // must already be lowercase to match.
                if (option.property.columnName.toLowerCase() == columnName) {
                    return option
                }
            }

            // Return default value
            return UPDATED_AT
        }
    }
}
