/*
 * Streams a scoop's section list, optionally under a parent section and prefix. Each emission has
 * display rules applied, then numbering, score and progress in that order, on the IO scheduler.
 */
package com.zaldetec.scoop.domain.scoop_sections

import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSectionsUseCase
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator
import com.zaldetec.scoop.util.scoring.ScoringCalculator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoadScoopFormSectionListUseCase @Inject constructor(
    private val scoopSectionsRepository: ScoopSectionRepository,
    private val applyFormSectionRuleForSectionsUseCase: ApplyFormSectionRuleForSectionsUseCase,
    private val scoringCalculator: ScoringCalculator,
    private val progressCalculator: ProgressCalculator
) {

    operator fun invoke(scoopId: String, formSectionParentId: String?, prefix: String?): Observable<ScoopSectionListResult> =
        scoopSectionsRepository.observeScoopSections(scoopId, formSectionParentId, prefix)
            .flatMapSingle { result ->
                applyFormSectionRuleForSectionsUseCase(result.sections)
                    .map { result.copy(sections = it) }
                    .map { result.copy(sections = addNumberToSections(it.sections)) }
            }
            .flatMapSingle(scoringCalculator::calculateScoreForSections)
            .flatMapSingle(progressCalculator::calculateProgressForSections)
            .subscribeOn(Schedulers.io())

    private fun addNumberToSections(
        sections: List<ScoopFormSection>
    ): List<ScoopFormSection> {
        // Sections whose duplicateNumber is above 1 reuse the previous number: values null, 1, 2,
        // null give "1", "2", "2", "3". With numbering disabled, number is null, but duplicates
        // still advance the counter.
        var duplicatesAmount = 0
        return sections.mapIndexed { index, section ->
            when {
                section.duplicateNumber != null && section.duplicateNumber > 1 -> {
                    duplicatesAmount++
                    section.copy(number = if (section.numberingEnabled) ((index + 1) - duplicatesAmount).toString() else null)
                }
                else -> {
                    section.copy(number = if (section.numberingEnabled) ((index + 1) - duplicatesAmount).toString() else null)
                }
            }
        }
    }
}
