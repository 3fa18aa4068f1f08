/*
 * Flags the follow-up actions a field needs and derives whether any of them is mandatory.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.zaldetec.scoop.models.DataSourceChoiceEntity

data class ScoopFieldAdditionalActions(
    val needComment: Boolean = false,
    val needMedia: Boolean = false,
    val needTask: Boolean = false,
    val showOptionalPrompt: Boolean = false
) {
    /**
     * Maps requiresPicture to needMedia and promptForFeedback to showOptionalPrompt, by position.
     */
    constructor(entity: DataSourceChoiceEntity) : this(
        entity.requiresComment,
        entity.requiresPicture,
        entity.requiresTask,
        entity.promptForFeedback
    )

    /**
     * The optional prompt is left out, unlike in hasAction.
     */
    val gotMandatoryAction: Boolean
        get() = needComment || needMedia || needTask

    val hasAction: Boolean
        get() = needComment || needMedia || needTask || showOptionalPrompt
}
