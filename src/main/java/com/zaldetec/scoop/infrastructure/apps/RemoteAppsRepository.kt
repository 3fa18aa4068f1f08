/*
 * Downloads all app-related data in one API call and stores each part in its local data source,
 * returning the file downloads that saving produced. The response fans out in three ordered
 * stages: apps first, then form display rules, sections, fields, conditions, stages and roles,
 * then a zip of workflows, permissions and roles, app assignments, comments, filters and
 * notifications. Each save that yields nothing to download becomes an empty list through
 * withoutDownload, so every step fits the same Single type. A null list in the response is saved
 * as an empty list.
 */
package com.zaldetec.scoop.infrastructure.apps

import com.zaldetec.scoop.domain.apps.AppsRepository
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper
import com.zaldetec.scoop.infrastructure.forms.FormsLocalDataSource
import com.zaldetec.scoop.infrastructure.notifications.NotificationsLocalDataSource
import com.zaldetec.scoop.infrastructure.permissions.PermissionsLocalDataSource
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource
import com.zaldetec.scoop.infrastructure.workflow.WorkflowsLocalDataSource
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class RemoteAppsRepository(
  private val appsApi: AppsApi,
  private val appsLocalDataSource: AppsLocalDataSource,
  private val formsLocalDataSource: FormsLocalDataSource,
  private val permissionsLocalDataSource: PermissionsLocalDataSource,
  private val commentsLocalDataSource: CommentsLocalDataSource,
  private val notificationsLocalDataSource: NotificationsLocalDataSource,
  private val workflowsLocalDataSource: WorkflowsLocalDataSource,
  private val filtersLocalDataSource: FiltersLocalDataSource,
  private val rolesLocalDataSource: RolesLocalDataSource,
  private val formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource,
  private val conditionalDisplayRuleRoleEntityDao: ConditionalDisplayRuleRoleEntityDao,
  private val conditionalDisplayRuleStageEntityDao: ConditionalDisplayRuleStageEntityDao,
  private val formDisplayRulesMapper: FormDisplayRulesMapper
) : AppsRepository {
  /**
   * The result is built by concatArray, which emits three lists in order: apps, forms, then the
   * zip. toList collects them and flatten merges them. Only the zip's list can be non-empty, so
   * the flattened list holds just the comment downloads.
   */
  override fun downloadUserAppsRelatedData(): Single<List<FileDownloadOperation>> {
    // An error from the API or from any save ends the chain and reaches the caller as an error,
    // since no step handles errors.
    return appsApi.loadAppsRelatedData()
      .flatMap { response ->
        Single.concatArray(
          appsLocalDataSource.saveApps(response.apps ?: listOf()).withoutDownload(),
          saveForms(response).withoutDownload(),
          Singles.zip(
            saveWorkflows(response).withoutDownload(),
            savePermissionsAndRoles(response).withoutDownload(),
            appsLocalDataSource.saveAppAssignment(response.appAssignments
              ?: listOf()).withoutDownload(),
            commentsLocalDataSource.saveLoadCommentsResponses(response.comments
              ?: listOf()),
            filtersLocalDataSource.saveFilterResponses(response.scoopFilters
              ?: listOf()).withoutDownload(),
            notificationsLocalDataSource
              .saveNotificationsResponses(response.notifications ?: listOf()).withoutDownload(),
            // only the saved comments yield file downloads
            { _, _, _, operations, _, _ -> operations }
          )
        ).toList().map { operations -> operations.flatten() }
      }
  }

  /**
   * concatArray subscribes to the role assignment insert only after permission schemes complete,
   * and skips it if they fail.
   */
  private fun savePermissionsAndRoles(response: DownloadAppsRelatedDataResponse): Completable {
    return Completable.concatArray(
      permissionsLocalDataSource.savePermissionSchemes(response.permissionSchemes ?: listOf()),
      rolesLocalDataSource.insertRoleAssignments(response.roleAssignments ?: listOf())
    )
  }

  /**
   * Stages are inserted before transitions, and transitions are skipped if the stage insert fails.
   */
  private fun saveWorkflows(response: DownloadAppsRelatedDataResponse): Completable {
    return Completable.concatArray(
      workflowsLocalDataSource.insertWorkflowStages(response.workflowStages ?: listOf()),
      workflowsLocalDataSource.insertWorkflowTransitions(
        response.workflowTransitions ?: listOf()
      )
    )
  }

  /**
   * Emits an empty list once the Completable completes, so plain saves can sit beside the comment
   * save in concatArray and zip; an error passes through unchanged.
   */
  private fun Completable.withoutDownload(): Single<List<FileDownloadOperation>> {
    return andThen(Single.just(emptyList()))
  }


  /**
   * The order matters: rules are saved first without their conditions, so that sections and fields
   * can refer to the saved rules. Conditions are saved only after the fields, because they need
   * the saved field map. Stages and roles come last and link to the saved rule ids.
   */
  private fun saveForms(response: DownloadAppsRelatedDataResponse): Completable {
    val rules = response.conditionalDisplayRules ?: emptyList()
    val actions = response.conditionalDisplayRulesActions ?: emptyList()

    return formDisplayRulesLocalDataSource.saveFormDisplayRulesWithoutConditions(rules, actions)
      .flatMapCompletable { (savedRules, conditionsToSave) ->
        formsLocalDataSource.saveFormSections(response.formSections ?: listOf(), savedRules)
          .andThen(
            formsLocalDataSource.insertFormFieldsReturnIdMapped(
              response.formFields ?: listOf(),
              savedRules
            )
              .flatMapCompletable { savedForms ->
                formDisplayRulesLocalDataSource.saveDisplayRuleConditions(
                  conditionsToSave,
                  savedForms
                )
              }
              .andThen(saveStagesAndRoles(response, savedRules))
          )
      }
  }

  /**
   * Links each stage and role to its locally saved rule, found by displayRuleId in savedRules.
   */
  private fun saveStagesAndRoles(
    response: DownloadAppsRelatedDataResponse,
    savedRules: Map<String, ConditionalDisplayRuleEntity>
  ): Completable {
    // fromAction runs the inserts only when the Completable is subscribed, which is after the
    // forms chain above completes.
    return Completable.fromAction {
      // A null stage list skips the insert. A stage whose displayRuleId is missing from
      // savedRules, or whose saved rule has a null id, is dropped by mapNotNull. For example, a
      // stage for rule "r9" with no "r9" key is never inserted.
      response.conditionalDisplayRulesStages?.let { rulesStages ->
        conditionalDisplayRuleStageEntityDao.insertInTx(
          rulesStages.mapNotNull { stageResponse ->
            val localRule = savedRules[stageResponse.displayRuleId]
            localRule?.id?.let {
              formDisplayRulesMapper.mapStageResponseToEntity(stageResponse, it)
            }
          }
        )
      }
      // Role responses are filtered the same way as stages.
      response.conditionalDisplayRuleRoles?.let { rulesRoles ->
        conditionalDisplayRuleRoleEntityDao.insertInTx(
          rulesRoles.mapNotNull { roleResponse ->
            val localRule = savedRules[roleResponse.displayRuleId]
            localRule?.id?.let { formDisplayRulesMapper.mapRoleResponseToEntity(roleResponse, it) }
          }
        )
      }
    }
  }
}
