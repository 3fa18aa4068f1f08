/*
 * Builds a ScoopFormSection for display from a scoop section entity and the form section it comes
 * from. mapEntity pulls its settings from the app, the scoop's permissions and the form section,
 * and sends any linked display rule through FormDisplayRulesMapper. The private getNumber helper
 * makes the section's visible number when auto numbering is on.
 */
package com.zaldetec.scoop.infrastructure.scoop_sections

import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoop_sections.ProgressCountingType
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.extensions.isDataStringNullOrEmpty
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.FormSectionEntity
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopSectionEntity
import javax.inject.Inject

class ScoopSectionsMapper @Inject constructor(private val formDisplayRulesMapper: FormDisplayRulesMapper) {
    fun mapEntity(
        entity: ScoopSectionEntity,
        formSection: FormSectionEntity,
        autoFieldNumbering: Boolean,
        scoop: Scoop,
        app: App,
        prefix: String? = null,
        isLastFromFormSection: Boolean = false,
        duplicateNumber: Int? = null,
        groupId: String,
        elements: List<SectionBodyElement>
    ): ScoopFormSection {

        // The score is always built as hidden with counting off, whatever the form section's
        // scoring settings are.
        val score = ScoopSectionScore.Hide(count = false)


        // A value of "all" counts every field, while "required" or a null value counts only
        // mandatory fields. Any other value turns progress counting off.
        val progressCountingType = when (app.progressIndicators) {
            "all" -> ProgressCountingType.All
            "required", null  -> ProgressCountingType.OnlyMandatory
            else -> ProgressCountingType.Nothing
        }

        // The rule is only mapped when the form section has a related display rule, so displayRule
        // is null otherwise.
        val displayRule = formSection.relatedDisplayRule?.let { relatedDisplayRule ->
            formDisplayRulesMapper.mapEntityToRule(relatedDisplayRule, scoop, groupId)
        }

        // help is shown only when the text has something besides trailing whitespace
        val sectionHelpValue = if(!formSection.userHelpText.isNullOrEmpty() &&
                formSection.userHelpText.replaceFirst("\\s+$".toRegex(), "").isNotEmpty()){
            // Only the check uses the trimmed text, so the help keeps the original text, trailing
            // whitespace included; text of only spaces or newlines gives Hide.
            FormHelp.Show(formSection.userHelpText)
        } else{
            FormHelp.Hide
        }

        // A missing permissions object makes edit and delete false, and the entity's own name is
        // used unless isDataStringNullOrEmpty rejects it.
        return ScoopFormSection(
            id = entity.uuid,
            internalId = entity.id,
            formSectionId = formSection.uuid,
            countProgressType = progressCountingType,
            completionProgress = entity.completionProgress,
            score = score,
            scoringEnabled = formSection.enableScoring == true,
            name = if(entity.name.isDataStringNullOrEmpty()) formSection.name.orEmpty() else entity.name.orEmpty(),
            number = getNumber(formSection, autoFieldNumbering, prefix),
            isDuplicate = duplicateNumber != null,
            isEdtable = scoop.permissions?.optBoolean("form_edit") == true,
            canDelete = scoop.permissions?.optBoolean("form_delete") == true,
            canDuplicate = formSection.canDuplicate,
            duplicateNumber = duplicateNumber,
            displayRule = displayRule,
            order = formSection.sectionOrder,
            containsSubsection = formSection.containsSubsections,
            displayRuleCurrentAction = null,
            elements = elements,
            help = sectionHelpValue,
            isLastFromGroup = isLastFromFormSection,
            hasSubsections = formSection.containsSubsections,
            numberingEnabled = autoFieldNumbering
        )
    }

    /**
     * With numbering on, prefix "2." and sectionOrder 3 give "2.3", and a null prefix gives "3".
     * With numbering off the result is null.
     */
    private fun getNumber(
        formSection: FormSectionEntity,
        autoFieldNumbering: Boolean,
        prefix: String?
    ) = if (autoFieldNumbering) {
        "${prefix ?: ""}${formSection.sectionOrder}"
    } else {
        null
    }
}
