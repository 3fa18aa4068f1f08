/*
 * Holds a current stage id, which may be null, together with the list of allowed stage ids.
 */
package com.zaldetec.scoop.domain.form.display_rules

data class WorkflowStageVisibilityCondition(
    val stageId: String?,
    val allowedStages: List<String>
) : FormVisibilityCondition()
