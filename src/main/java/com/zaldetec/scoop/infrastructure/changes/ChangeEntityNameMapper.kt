/*
 * Turns each ChangeCategory into the entity name string stored on change events; the when has no
 * else branch, so a new category will not compile until a name is mapped here.
 */
package com.zaldetec.scoop.infrastructure.changes

import com.zaldetec.scoop.domain.changes.ChangeCategory
import javax.inject.Inject

class ChangeEntityNameMapper @Inject constructor() {

    fun mapChangeCategoryToEntityName(changeCategory: ChangeCategory): String {
        return when (changeCategory) {
            ChangeCategory.TASK_AND_COMMENTS -> "Comments"
            ChangeCategory.MEDIA_FILES -> "MediaFiles"
            ChangeCategory.GLOBAL_MEDIA_FILES -> "GlobalMediaFiles"
        }
    }
}
