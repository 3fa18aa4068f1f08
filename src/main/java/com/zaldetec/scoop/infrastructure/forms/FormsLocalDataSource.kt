/*
 * Persists form fields, their scoring settings and form sections from response objects into the
 * local database. Each write is wrapped in an RxJava Completable or Single, so nothing runs until
 * subscribed. Responses are converted to entities by the injected mappers, optionally linked to
 * display rules looked up by each response's rule id, and stored with insert-or-replace calls on
 * the DAOs. One variant also returns the stored field entities keyed by uuid, so callers can link
 * later records to them.
 */
package com.zaldetec.scoop.infrastructure.forms

import com.zaldetec.scoop.infrastructure.apps.responses.FormFieldResponse
import com.zaldetec.scoop.infrastructure.apps.responses.FormSectionResponse
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity
import com.zaldetec.scoop.models.FormFieldEntity
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.ScoreSettingsDao

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class FormsLocalDataSource
    @Inject
    constructor(
        private val formFieldDao: FormFieldEntityDao,
        private val formSectionDao: FormSectionEntityDao,
        private val scoringDao: ScoreSettingsDao,
        private val mapper: FormsMapper,
        private val scoringMapper: ScoringSettingsMapper,
    ) {
        fun insertFormFields(formFieldsResponses: List<FormFieldResponse>) =
            Completable.fromAction {
                val fields = formFieldsResponses.map { mapper.mapFormFieldResponseToEntity(it) }

                // Only responses with non-empty scoreSettings are mapped; each yields a list, and
                // flatten merges them into one batch for a single insert.
                val scoringSettings =
                    formFieldsResponses
                        .filter { !it.scoreSettings.isNullOrEmpty() }
                        .map {
                            scoringMapper.mapScoringSettings(it)
                        }.flatten()

                // Fields go in before their scoring settings, each list through its own
                // insertOrReplaceInTx call.
                formFieldDao.insertOrReplaceInTx(fields)
                scoringDao.insertOrReplaceInTx(scoringSettings)
            }

        fun insertFormFieldsReturnIdMapped(
            formFieldsResponses: List<FormFieldResponse>,
            conditionalFormRulesMap: Map<String, ConditionalDisplayRuleEntity>,
        ) = Single
            .fromCallable<Map<String, FormFieldEntity>> {
                val fields =
                    formFieldsResponses.map {
                        mapper.mapFormFieldResponseToEntity(
                            it,
                            conditionalFormRulesMap[it.conditionalDisplayRuleId],
                        )
                    }

                val scoringSettings =
                    formFieldsResponses
                        .filter { !it.scoreSettings.isNullOrEmpty() }
                        .map {
                            scoringMapper.mapScoringSettings(it)
                        }.flatten()

                formFieldDao.insertOrReplaceInTx(fields)
                scoringDao.insertOrReplaceInTx(scoringSettings)

                // Keyed by uuid; if two fields share a uuid, toMap keeps the later one.
                val insertedFormFieldMap =
                    fields
                        .map {
                            it.uuid to it
                        }.toMap()

                insertedFormFieldMap
            }

        fun saveFormSections(
            responses: List<FormSectionResponse>,
            conditionalFormRulesMap: Map<String, ConditionalDisplayRuleEntity>,
        ) = Completable.fromAction {
            formSectionDao.insertOrReplaceInTx(
                responses.map {
                    // Sections get their display rule the same way as fields, with a null rule
                    // when the id isn't in the map.
                    mapper.mapFormSectionToEntity(
                        it,
                        conditionalFormRulesMap[it.conditionalDisplayRuleId],
                    )
                },
            )
        }
    }
