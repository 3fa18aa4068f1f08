/*
 * Builds two Dagger-provided objects for form display rules and field value updates, each made by
 * nesting constructors. The outermost object is what callers receive, and each link is given the
 * next one as a constructor argument. Both providers are Reusable, so Dagger may cache and share
 * an instance without promising a single one.
 */
package com.zaldetec.scoop.injection

import com.zaldetec.scoop.domain.form_display_rules.engine.DateTimeFormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.NumberFormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.SelectionFormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.TerminateFalseFormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.TextFormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.UserRoleFormDisplayConditionSolver
import com.zaldetec.scoop.domain.form_display_rules.engine.WorkflowStageFormDisplayConditionSolver
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoopfields.updates.DateScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.DateTimeScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.FloatingScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.GeolocationScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.InstructionalScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.IntegerScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.MultiSelectScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.SingleSelectScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.TextScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.TimeScoopFieldUpdateProcessor
import com.zaldetec.scoop.infrastructure.scoopfields.updates.YesNoSelectScoopFieldUpdateProcessor

import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * A Kotlin object can serve as the module because its provider functions need no module instance.
 */
@Module
object FormDisplayRuleBuilder {

    /**
     * The returned head is TextFormDisplayConditionSolver, and the nesting runs text, number,
     * selection, date-time, user role, workflow stage, then
     * TerminateFalseFormDisplayConditionSolver. That last solver is the only one built with no
     * inner solver, so a new solver type has to be placed inside this nesting to become part of
     * the provided object.
     */
    @Reusable
    @Provides
    fun provideFormDisplayConditionSolver(): FormDisplayConditionSolver =
        TextFormDisplayConditionSolver(
            NumberFormDisplayConditionSolver(
                SelectionFormDisplayConditionSolver(
                    DateTimeFormDisplayConditionSolver(
                        UserRoleFormDisplayConditionSolver(
                            WorkflowStageFormDisplayConditionSolver(
                                TerminateFalseFormDisplayConditionSolver()
                            )
                        )
                    )
                )
            )
        )

    /**
     * The chain is built from the bottom up. Each processor is given the one built just before it,
     * and all but the instructional one also get the shared ScoopFieldsLocalDataSource.
     */
    @Reusable
    @Provides
    fun provideFormValueUpdateProcessor(
        scoopFieldLocalDataSource: ScoopFieldsLocalDataSource
    ): ScoopFieldUpdateProcessor {

        // This null is the successor passed to the innermost processor, so nothing follows the
        // instructional processor.
        val clearAllUpdateProcessor = null
        val instructionUpdateProcessor =
            InstructionalScoopFieldUpdateProcessor(clearAllUpdateProcessor)
        val geolocationUpdateProcessor =
            GeolocationScoopFieldUpdateProcessor(
                instructionUpdateProcessor,
                scoopFieldLocalDataSource
            )
        val timeUpdateProcessor = TimeScoopFieldUpdateProcessor(
            geolocationUpdateProcessor,
            scoopFieldLocalDataSource
        )
        val dateUpdateProcessor = DateScoopFieldUpdateProcessor(
            timeUpdateProcessor,
            scoopFieldLocalDataSource
        )
        val dateTimeUpdateProcessor =
            DateTimeScoopFieldUpdateProcessor(
                dateUpdateProcessor,
                scoopFieldLocalDataSource
            )
        val multiSelectUpdateProcessor =
            MultiSelectScoopFieldUpdateProcessor(
                dateTimeUpdateProcessor,
                scoopFieldLocalDataSource
            )
        val singleSelectUpdateProcessor =
            SingleSelectScoopFieldUpdateProcessor(
                multiSelectUpdateProcessor,
                scoopFieldLocalDataSource
            )
        val yesNoSelectUpdateProcessor =
            YesNoSelectScoopFieldUpdateProcessor(
                singleSelectUpdateProcessor,
                scoopFieldLocalDataSource
            )
        val floatingUpdateProcessor =
            FloatingScoopFieldUpdateProcessor(
                yesNoSelectUpdateProcessor,
                scoopFieldLocalDataSource
            )
        val integerUpdateProcessor =
            IntegerScoopFieldUpdateProcessor(
                floatingUpdateProcessor,
                scoopFieldLocalDataSource
            )
        // The last one built is returned as the head, so the order from the head runs text,
        // integer, floating, yes/no, single select, multi select, date-time, date, time,
        // geolocation, instructional.
        return TextScoopFieldUpdateProcessor(
            integerUpdateProcessor,
            scoopFieldLocalDataSource
        )
    }
}
