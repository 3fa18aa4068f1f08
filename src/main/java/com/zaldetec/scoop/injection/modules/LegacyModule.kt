/*
 * Supplies the Dagger bindings for the legacy sync and networking layer. APIConnection is built
 * from the individual API interfaces and a JSON map adapter. Most serializers receive that
 * connection, and some also receive a FileHelper. PersistorContainer gathers every persistor and
 * local data source into one object. SyncHelper then joins the connection, the serializers, the
 * container and the download service. APIConnection, PersistorContainer, SyncHelper and
 * NotificationSerializer are scoped @Singleton. Most other bindings are @Reusable, so Dagger may
 * cache them but may also create more than one instance.
 */
package com.zaldetec.scoop.injection.modules

import android.content.Context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.domain.files.FileDownloadService
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRuleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesActionResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesRoleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesStagesResponse
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider
import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi
import com.zaldetec.scoop.infrastructure.reports.ReportsApi
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource
import com.zaldetec.scoop.infrastructure.sync.SyncApi
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.persistors.AppAssignmentPersistor
import com.zaldetec.scoop.persistors.AppPersistor
import com.zaldetec.scoop.persistors.CommentPersistor
import com.zaldetec.scoop.persistors.CompanyMembershipPersistor
import com.zaldetec.scoop.persistors.CompanyPersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleActionPersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRulePersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleRolePersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleStagePersistor
import com.zaldetec.scoop.persistors.CrewMemberPersistor
import com.zaldetec.scoop.persistors.DataSourceChoicePersistor
import com.zaldetec.scoop.persistors.DataSourcePersistor
import com.zaldetec.scoop.persistors.FormFieldPersistor
import com.zaldetec.scoop.persistors.FormSectionPersistor
import com.zaldetec.scoop.persistors.GlobalMediaFilePersistor
import com.zaldetec.scoop.persistors.GroupGlobalFieldPersistor
import com.zaldetec.scoop.persistors.GroupGlobalFieldValuePersistor
import com.zaldetec.scoop.persistors.GroupMembershipPersistor
import com.zaldetec.scoop.persistors.GroupPersistor
import com.zaldetec.scoop.persistors.InstructionViewingPersistor
import com.zaldetec.scoop.persistors.MediaFilePersistor
import com.zaldetec.scoop.persistors.NotificationPersistor
import com.zaldetec.scoop.persistors.PermissionSchemePersistor
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor
import com.zaldetec.scoop.persistors.RolePersistor
import com.zaldetec.scoop.persistors.ScoopFieldPersistor
import com.zaldetec.scoop.persistors.ScoopFilterPersistor
import com.zaldetec.scoop.persistors.ScoopPersistor
import com.zaldetec.scoop.persistors.ScoopSectionPersistor
import com.zaldetec.scoop.persistors.UserPersistor
import com.zaldetec.scoop.persistors.WorkflowStagePersistor
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor
import com.zaldetec.scoop.serializers.CommentSerializer
import com.zaldetec.scoop.serializers.CrewMemberSerializer
import com.zaldetec.scoop.serializers.GroupGlobalMediaFileSerializer
import com.zaldetec.scoop.serializers.InstructionViewingSerializer
import com.zaldetec.scoop.serializers.MediaFileSerializer
import com.zaldetec.scoop.serializers.NotificationSerializer
import com.zaldetec.scoop.serializers.ScoopFieldSerializer
import com.zaldetec.scoop.serializers.ScoopFilterSerializer
import com.zaldetec.scoop.serializers.ScoopSectionSerializer
import com.zaldetec.scoop.serializers.ScoopSerializer
import com.zaldetec.scoop.sync.PersistorContainer
import com.zaldetec.scoop.sync.SyncHelper
import com.zaldetec.scoop.util.FileHelper

import dagger.Module
import dagger.Provides
import dagger.Reusable

import de.greenrobot.event.EventBus

import javax.inject.Singleton

/**
 * Bindings declared in LegacyBindModule are part of any component that installs this module, so
 * the types requested here can be satisfied by either module. A type bound in both would cause a
 * duplicate-binding error at compile time.
 */
@Module(includes = [(LegacyBindModule::class)])
object LegacyModule {

    @Provides
    @Reusable
    fun provideCommentSerializer(apiConnection: APIConnection, fileHelper: FileHelper) : CommentSerializer {
        return CommentSerializer(apiConnection, fileHelper)
    }

    /**
     * Same dependencies and scoping as the comment serializer: the shared APIConnection plus a
     * Context-backed FileHelper.
     */
    @Provides
    @Reusable
    fun provideScoopFieldSerializer(apiConnection: APIConnection, fileHelper: FileHelper) : ScoopFieldSerializer {
        return ScoopFieldSerializer(apiConnection, fileHelper)
    }

    /**
     * Takes the FileHelper as well as the connection, which suggests this serializer reads or
     * writes local files for media uploads.
     */
    @Provides
    @Reusable
    fun provideMediaFileSerializer(apiConnection: APIConnection, fileHelper: FileHelper)
            : MediaFileSerializer {
        return MediaFileSerializer(apiConnection, fileHelper)
    }

    /**
     * Built the same way as MediaFileSerializer but returns the group-global variant. Both receive
     * the singleton APIConnection, so they share its underlying API clients.
     */
    @Provides
    @Reusable
    fun provideGlobalMediaFileSerializer(apiConnection: APIConnection, fileHelper: FileHelper)
            : GroupGlobalMediaFileSerializer {
        return GroupGlobalMediaFileSerializer(apiConnection, fileHelper)
    }

    /**
     * Needs only the connection and no FileHelper, unlike the serializers above.
     */
    @Provides
    @Reusable
    fun provideScoopSectionSerializer(apiConnection: APIConnection) : ScoopSectionSerializer {
        return ScoopSectionSerializer(apiConnection)
    }

    /**
     * Same shape as the section serializer: it depends on APIConnection alone.
     */
    @Provides
    @Reusable
    fun provideCrewMemberSerializer(apiConnection: APIConnection) : CrewMemberSerializer {
        return CrewMemberSerializer(apiConnection)
    }

    /**
     * The method has no scope annotation, yet it always returns EventBus.getDefault(), the
     * library's process-wide default bus. Every class that injects EventBus therefore posts to and
     * registers on the same instance.
     */
    @Provides
    fun provideEventBus() : EventBus {
        return EventBus.getDefault()
    }

    @Provides
    @Singleton
    fun provideSyncHelper(scoopSerializerFactory : ScoopSerializer.Factory,
                          commentSerializer : CommentSerializer,
                          apiConnection : APIConnection,
                          notificationSerializer: NotificationSerializer,
                          persistorContainer : PersistorContainer,
                          fileDownloadService: FileDownloadService,
                          scoopFilterSerializer : ScoopFilterSerializer,
                          instructionViewingSerializer: InstructionViewingSerializer,
                          context: Context) : SyncHelper {
        // Context is passed by name, so the remaining arguments bind to SyncHelper's constructor
        // parameters in the order written here. Reordering them without checking that constructor
        // could put a dependency in the wrong slot.
        val syncHelper = SyncHelper(apiConnection,
                                    fileDownloadService,
                                    scoopSerializerFactory,
                                    commentSerializer,
                                    notificationSerializer,
                                    persistorContainer,
                                    scoopFilterSerializer,
                                    instructionViewingSerializer,
                                    context = context)
        return syncHelper
    }

    /**
     * One APIConnection per component, shared by every serializer and by SyncHelper. Each API
     * interface and the push-token provider is bound elsewhere in the graph.
     */
    @Provides
    @Singleton
    fun provideApiConnection(uploadFileAPI: UploadFileAPI,
                             notificationApi: NotificationApi,
                             authorizationApi: AuthorizationApi,
                             userInfoApi: UserInfoApi,
                             pushTokenProvider: PushTokenProvider,
                             scoopsApi: ScoopsApi,
                             reportsApi: ReportsApi,
                             syncApi: SyncApi,
                             legacyGenericApi: LegacyGenericApi,
                             mapAdapter: JsonAdapter<Map<String, Any>>
    ): APIConnection {
        // The arguments are passed positionally, so their order must match APIConnection's
        // constructor. Swapping two parameters of different types fails to compile, but the
        // JsonAdapter must stay last to match.
        return APIConnection(uploadFileAPI,
                             notificationApi,
                             authorizationApi,
                             userInfoApi,
                             pushTokenProvider,
                             scoopsApi,
                             reportsApi,
                             syncApi,
                             legacyGenericApi,
                             mapAdapter)

    }

    /**
     * Gathers every persistor and the three local data sources into one singleton, which
     * provideSyncHelper receives as its single persistence dependency. Adding a persistor means
     * adding a parameter here and a matching argument in the call below.
     */
    @Provides
    @Singleton
    fun providePersistorContainer(userPersistor : UserPersistor,
                                  companiesPersistor : CompanyPersistor,
                                  companyMembershipPersistor: CompanyMembershipPersistor,
                                  rolesPersistor : RolePersistor,
                                  groupsPersistor : GroupPersistor,
                                  groupMembershipPersistor: GroupMembershipPersistor,
                                  dataSourcesPersistor: DataSourcePersistor,
                                  dataSourceChoicePersistor: DataSourceChoicePersistor,
                                  groupGlobalFieldsPersistor: GroupGlobalFieldPersistor,
                                  groupGlobalValuePersistor: GroupGlobalFieldValuePersistor,
                                  globalMediaFilePersistor: GlobalMediaFilePersistor,
                                  appPersistor : AppPersistor,
                                  formSectionPersistor : FormSectionPersistor,
                                  formFieldPersistor : FormFieldPersistor,
                                  workflowStagePersistor : WorkflowStagePersistor,
                                  workflowTransitionPersistor: WorkflowTransitionPersistor,
                                  permissionSchemePersistor : PermissionSchemePersistor,
                                  roleAssignmentPersistor : RoleAssignmentPersistor,
                                  appAssignmentPersistor : AppAssignmentPersistor,
                                  scoopPersistor : ScoopPersistor,
                                  scoopSectionPersistor: ScoopSectionPersistor,
                                  scoopFieldsPersistor: ScoopFieldPersistor,
                                  commentPersistor : CommentPersistor,
                                  crewMemberPersistor: CrewMemberPersistor,
                                  mediaFilePersistor : MediaFilePersistor,
                                  scoopFilterPersistor: ScoopFilterPersistor,
                                  notificationPersistor : NotificationPersistor,
                                  instructionViewingPersistor: InstructionViewingPersistor,
                                  conditionalDisplayRulePersistor: ConditionalDisplayRulePersistor,
                                  conditionalDisplayRuleActionPersistor: ConditionalDisplayRuleActionPersistor,
                                  conditionalDisplayRuleRolePersistor: ConditionalDisplayRuleRolePersistor,
                                  conditionalDisplayRuleStagePersistor: ConditionalDisplayRuleStagePersistor,
                                  scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
                                  scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
                                  formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource) : PersistorContainer {
        // Arguments are positional and must follow PersistorContainer's constructor order. That
        // order is not the same as the parameter list above for the conditional display rule role
        // and stage persistors, so the constructor is what decides where each one lands.
        return PersistorContainer(userPersistor,
                                  companiesPersistor,
                                  companyMembershipPersistor,
                                  rolesPersistor,
                                  groupsPersistor,
                                  groupMembershipPersistor,
                                  dataSourcesPersistor,
                                  dataSourceChoicePersistor,
                                  groupGlobalFieldsPersistor,
                                  groupGlobalValuePersistor,
                                  globalMediaFilePersistor,
                                  appPersistor,
                                  formSectionPersistor,
                                  formFieldPersistor,
                                  workflowStagePersistor,
                                  workflowTransitionPersistor,
                                  permissionSchemePersistor,
                                  roleAssignmentPersistor,
                                  appAssignmentPersistor,
                                  scoopPersistor,
                                  scoopSectionPersistor,
                                  scoopFieldsPersistor,
                                  commentPersistor,
                                  crewMemberPersistor,
                                  mediaFilePersistor,
                                  scoopFilterPersistor,
                                  notificationPersistor,
                                  instructionViewingPersistor,
                                  conditionalDisplayRulePersistor,
                                  conditionalDisplayRuleActionPersistor,
                                  conditionalDisplayRuleStagePersistor,
                                  conditionalDisplayRuleRolePersistor,
                                  scoopFieldsLocalDataSource,
                                  scoopSectionsLocalDataSource,
                                  formDisplayRulesLocalDataSource)

    }

    /**
     * Builds the rule persistor with a Moshi adapter for a whole list of rule responses. It also
     * gets the DAOs for rules, conditions, actions and form fields, and a mapper between responses
     * and stored entities.
     */
    @Provides
    @Reusable
    fun provideDispalyRulePersistor(moshi: Moshi,
                                    rulesDao: ConditionalDisplayRuleEntityDao,
                                    conditionsDao: ConditionalDisplayRuleConditionsEntityDao,
                                    actionEntityDao: ConditionalDisplayActionEntityDao,
                                    formDisplayRulesMapper: FormDisplayRulesMapper,
                                    formFieldEntityDao: FormFieldEntityDao)
            : ConditionalDisplayRulePersistor {
        // Because of JVM type erasure, a class literal cannot describe
        // List<ConditionalDisplayRuleResponse>. Types.newParameterizedType supplies the full
        // generic type so Moshi builds a list adapter whose elements are decoded as rule
        // responses.
        val adapter = moshi.adapter<List<ConditionalDisplayRuleResponse>>(
                Types.newParameterizedType(
                    List::class.java,
                    ConditionalDisplayRuleResponse::class.java
                )
        )
        return ConditionalDisplayRulePersistor(adapter,
                                               rulesDao,
                                               conditionsDao,
                                               actionEntityDao,
                                               formDisplayRulesMapper,
                                               formFieldEntityDao)


    }

    /**
     * Uses an adapter for a single action response, not a list. The persistor only gets the action
     * DAO.
     */
    @Provides
    @Reusable
    fun provideActionPersistor(moshi: Moshi,
                               actionDao: ConditionalDisplayActionEntityDao)
            : ConditionalDisplayRuleActionPersistor {
        // Moshi.adapter(Class) builds the adapter from the response class; each call here creates
        // or looks up its adapter when the provider runs.
        val adapter = moshi.adapter(ConditionalDisplayRulesActionResponse::class.java)
        return ConditionalDisplayRuleActionPersistor(adapter, actionDao)
    }

    /**
     * The role persistor also receives the rules DAO, presumably to link stored roles to their
     * parent rule. This is the same DAO type injected into provideDispalyRulePersistor.
     */
    @Provides
    @Reusable
    fun provideDisplayRolePersistor(moshi: Moshi,
                                    roleDao: ConditionalDisplayRuleRoleEntityDao,
                                    rulesDao: ConditionalDisplayRuleEntityDao)
            : ConditionalDisplayRuleRolePersistor {
        // Single-object adapter for one role response, built like the action adapter.
        val adapter =
                moshi.adapter(ConditionalDisplayRulesRoleResponse::class.java)
        return ConditionalDisplayRuleRolePersistor(adapter, roleDao,
                                                   rulesDao)
    }

    /**
     * Mirrors the role persistor: a single-object stage adapter, the stage DAO and the shared
     * rules DAO.
     */
    @Provides
    @Reusable
    fun provideDisplayStagePersistor(moshi: Moshi,
                                     stageDao: ConditionalDisplayRuleStageEntityDao,
                                     rulesDao: ConditionalDisplayRuleEntityDao): ConditionalDisplayRuleStagePersistor {
        val adapter = moshi.adapter(
                ConditionalDisplayRulesStagesResponse::class.java)
        return ConditionalDisplayRuleStagePersistor(adapter, stageDao,
                                                    rulesDao)
    }

    /**
     * Connection-only serializer, passed to SyncHelper alongside the other serializers.
     */
    @Provides
    @Reusable
    fun provideScoopFilterSerializer(apiConnection : APIConnection) : ScoopFilterSerializer {
        return ScoopFilterSerializer(apiConnection)
    }

    /**
     * Also connection-only and also consumed by provideSyncHelper.
     */
    @Provides
    @Reusable
    fun provideInstructionViewingSerializer(apiConnection : APIConnection) : InstructionViewingSerializer {
        return InstructionViewingSerializer(apiConnection)
    }

    @Provides
    @Singleton
    fun provideNotificationSerializer(apiConnection: APIConnection): NotificationSerializer {
        return NotificationSerializer(apiConnection)
    }

    @Provides
    @Reusable
    fun provideFileHelper(context: Context) : FileHelper {
        return FileHelper(context)
    }
}
