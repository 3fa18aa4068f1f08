/*
 * Runs the single-section use case on each section in order, one after another. It then drops each
 * section whose action is Hide and that has no element with a Show action. The surviving sections
 * are emitted as one list in a Single.
 */
package com.zaldetec.scoop.domain.form_display_rules

import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class ApplyFormSectionRuleForSectionsUseCase @Inject constructor(
    private val applyFormSectionRuleForSingleSectionUseCase: ApplyFormSectionRuleForSingleSectionUseCase
) {
    operator fun invoke(sections: List<ScoopFormSection>) = Observable.fromIterable(sections)
        .concatMapSingle { applyFormSectionRuleForSingleSectionUseCase(it) }
        .filter {
            val isHidden = it.displayRuleCurrentAction?.type == FormDisplayRuleActionType.Hide && !it.elements.any { element ->
                element.displayRuleAction?.type is FormDisplayRuleActionType.Show
            }
            !isHidden
        }
        .toList()
}
