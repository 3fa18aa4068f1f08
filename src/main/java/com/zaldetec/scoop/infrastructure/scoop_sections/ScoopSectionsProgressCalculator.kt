/*
 * Works out completion progress for a scoop's sections and for the scoop as a whole, by reading
 * field values through the greenDAO query builders. The public method picks the counting mode from
 * the app's progress setting. It then goes through each top-level section, or through its child
 * sections when it has subsections, and gets completed and total field counts from the private
 * helper. Each section's ratio is written back onto its entity. The sums across all sections give
 * the overall value.
 */
package com.zaldetec.scoop.infrastructure.scoop_sections

import android.content.Context
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.completion_progress.CompletionProgressHelpers
import com.zaldetec.scoop.util.completion_progress.CompletionProgressHolder
import dagger.Reusable
import javax.inject.Inject

/**
 * Calculator of [ScoopSection]'s progress.
 */
@Reusable
class ScoopSectionsProgressCalculator @Inject constructor(
    private val context: Context,
    private val formSectionEntityDao: FormSectionEntityDao,
    private val scoopSectionEntityDao: ScoopSectionEntityDao,
    private val scoopFieldsEntityDao: ScoopFieldEntityDao
) {

    /**
     * Calculates scoop's overall progress.
     *
     * @param scoop Current [Scoop] instance which contains scoop sections.
     * @param entities List of [ScoopSectionEntity]'s .
     * @param app Current [App] of scoop.
     */
    fun calculateScoopSectionsOverallProgress(scoop : Scoop,
                                              entities : List<ScoopSectionEntity>,
                                              app: App) : Float? {
        // get completion progress computation way
        val completionProgressComputationWay =
            CompletionProgressHelpers.getCompletionProgressComputationWay(app.progressIndicators)

        // When the mode does not count progress, the result is null and no entity's
        // completionProgress is changed.
        return if (completionProgressComputationWay.isCountCompletionProgress) {
            var totalScoopCompletedProgress = 0f
            var totalScoopFieldsCount = 0f
            // The two running totals hold raw field counts, not percentages, so sections with more
            // fields weigh more in the overall result.
            entities.forEach { scoopSectionEntity ->
                var scoopSectionCompletedProgress = 0f
                var scoopSectionFieldsCount = 0f
                // compute scoop section fields which have data
                // check if current scoop section has subsection or not
                if (scoopSectionEntity.formSection.containsSubsections) {
                    // get form's section subsections
                    val subSections = formSectionEntityDao.queryBuilder()
                        .where(FormSectionEntityDao.Properties.ParentId.eq(scoopSectionEntity.formSection.uuid))
                        .list()

                    // The UUIDs of the child form sections limit the next query to scoop sections
                    // made from those children.
                    val subSectionsIds = ArrayList<String>()
                    subSections.forEach { subSection ->
                        subSectionsIds.add(subSection.uuid)
                    }

                    // get scoop sections as subsection
                    val scoopSections = scoopSectionEntityDao.queryBuilder()
                        .where(
                            ScoopSectionEntityDao.Properties.ScoopId.eq(scoop.uuid),
                            ScoopSectionEntityDao.Properties.FormSectionId.`in`(subSectionsIds),
                            ScoopSectionEntityDao.Properties.ParentId.eq(scoopSectionEntity.uuid)
                        )
                        .list()

                    // Only child scoop sections of this scoop that sit under this parent are
                    // summed. The parent's own fields are not queried in this branch.
                    scoopSections.forEach { scoopSection ->
                        val (completeProgress, totalFields) = computeScoopSectionFieldsProgress(
                            scoop.groupId,
                            scoopSection.uuid,
                            completionProgressComputationWay.isCompletionProgressCountAllFields
                        )
                        scoopSectionCompletedProgress += completeProgress
                        scoopSectionFieldsCount += totalFields
                    }
                } else {
                    // compute scoop section fields which have data
                    val (completeProgress, totalFields) = computeScoopSectionFieldsProgress(
                        scoop.groupId,
                        scoopSectionEntity.uuid,
                        completionProgressComputationWay.isCompletionProgressCountAllFields
                    )
                    scoopSectionCompletedProgress += completeProgress
                    scoopSectionFieldsCount += totalFields
                }

                // The progress is set on the passed entity in memory, and no DAO update call is
                // made here.
                scoopSectionEntity.completionProgress =
                    CompletionProgressHelpers.computeScoopSectionProgress(
                        scoopSectionCompletedProgress,
                        scoopSectionFieldsCount
                    )
                totalScoopCompletedProgress += scoopSectionCompletedProgress
                totalScoopFieldsCount += scoopSectionFieldsCount
            }
            // Overall progress comes from the summed counts. For example, sections at 1 of 2 and 3
            // of 10 give 4 of 12, not the mean of 50% and 30%.
            CompletionProgressHelpers.computeScoopSectionProgress(
                totalScoopCompletedProgress,
                totalScoopFieldsCount
            )
        } else {
            null
        }
    }

    /**
     * Calculates fields progress of given [scoopSectionUuid]..
     *
     * @param groupId Current group's identifier.
     * @param scoopSectionUuid [ScoopSection]'s identifier to be calculated.
     * @param completionProgresCountAllFields Whether to count all fields.
     */
    private fun computeScoopSectionFieldsProgress(groupId : String,
                                                  scoopSectionUuid: String,
                                                  completionProgresCountAllFields : Boolean)
            : CompletionProgressHolder {

        // compute scoop section fields which have data
        val scoopSectionFields = scoopFieldsEntityDao.queryBuilder()
            .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(scoopSectionUuid))
            .list()

        // Counts are floats so they can go straight into the float-based progress helpers.
        var completedFieldsCount = 0f
        var totalFields = 0f
        // A field without a form field gets a null value, since the value lookup needs the field
        // type.
        scoopSectionFields.forEach { scoopSectionField ->
            val scoopFieldValue : String? = scoopSectionField.formField?.let { formField ->
                scoopSectionField.getFieldValue(
                    context, formField.fieldType, false, groupId
                )
            }

            // In count-all mode every field adds to the total, and it counts as completed when
            // DataUtil.isStringEmpty rejects its value.
            if (completionProgresCountAllFields) {
                // check if current section field has data
                if (!DataUtil.isStringEmpty(scoopFieldValue)) {
                    completedFieldsCount ++
                }
                totalFields++
            } else if (scoopSectionField?.formField != null
                && scoopSectionField.formField.isMandatory) {
                // current field is mandatory only count mandatory ones
                if (!scoopFieldValue.isNullOrEmpty()) {
                    // In mandatory mode, fields that have no form field or are not mandatory are
                    // left out of both counts. For example, three fields with two mandatory and
                    // one of those filled give 1 of 2.
                    completedFieldsCount ++
                }
                totalFields++
            }
        }
        // The caller destructures this holder as (completed, total).
        return CompletionProgressHolder(completedFieldsCount, totalFields)
    }
}
