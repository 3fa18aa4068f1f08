@file:JvmName("FormDisplayRuleSolverKt")

package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.ScoopRoleVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.WorkflowStageVisibilityCondition

/**
 * Scoop/Workflow based rules can not be applied to [MultipleConditionSolvingType.OR] type
 */
internal fun FormVisibilityCondition.ableForOrOperation() =
    this !is WorkflowStageVisibilityCondition && this !is ScoopRoleVisibilityCondition
