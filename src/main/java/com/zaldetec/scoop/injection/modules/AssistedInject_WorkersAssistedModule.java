/*
 * Declares twelve Dagger bindings. Each one maps a nested Factory interface type to a matching
 * _AssistedFactory class, so anything that injects one of those interfaces receives that class.
 * Five bindings cover background workers and seven cover view models, managers and a serializer.
 * The worker factory classes shown here get their dependencies through @Inject constructors, which
 * lets Dagger build the bound class without any further provider method.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker;
import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker_AssistedFactory;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadWorker;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadWorker_AssistedFactory;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker_AssistedFactory;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker;
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker_AssistedFactory;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker;
import com.zaldetec.scoop.infrastructure.sync.SyncWorker_AssistedFactory;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel_AssistedFactory;
import com.zaldetec.scoop.presentation.login.LoginViewModel;
import com.zaldetec.scoop.presentation.login.LoginViewModel_AssistedFactory;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager_AssistedFactory;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueChangeManager;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.FormFieldValueChangeManager_AssistedFactory;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopSectionFieldsViewModel;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopSectionFieldsViewModel_AssistedFactory;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListViewModel_AssistedFactory;
import com.zaldetec.scoop.serializers.ScoopSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer_AssistedFactory;

import dagger.Binds;

@dagger.Module
public abstract class AssistedInject_WorkersAssistedModule {
  private AssistedInject_WorkersAssistedModule() {}

  @Binds
  abstract LoadInitialDataWorker.Factory bind_com_zaldetec_scoop_infrastructure_authorization_LoadInitialDataWorker(
      LoadInitialDataWorker_AssistedFactory factory);

  /**
   * Removing one of these bindings leaves injection of that Factory interface unsatisfied, and the
   * graph fails to build wherever the interface is requested.
   */
  @Binds
  abstract DownloadScoopGlobalFieldsWorker.Factory bind_com_zaldetec_scoop_infrastructure_scoopfields_DownloadScoopGlobalFieldsWorker(
      DownloadScoopGlobalFieldsWorker_AssistedFactory factory);

  @Binds
  abstract FileDownloadWorker.Factory bind_com_zaldetec_scoop_infrastructure_filedownloading_FileDownloadWorker(
      FileDownloadWorker_AssistedFactory factory);

  @Binds
  abstract LoadScoopAutoIndexWorker.Factory bind_com_zaldetec_scoop_infrastructure_scoops_LoadScoopAutoIndexWorker(
      LoadScoopAutoIndexWorker_AssistedFactory factory);

  /**
   * SyncWorker.Factory is bound the same way. SyncWorker_AssistedFactory takes a SyncRepository
   * provider, so that repository must itself be available in the graph.
   */
  @Binds
  abstract SyncWorker.Factory bind_com_zaldetec_scoop_infrastructure_sync_SyncWorker(
      SyncWorker_AssistedFactory factory);

  /**
   * From here the bound types are presentation classes and a serializer rather than workers. They
   * follow the same pattern of mapping a nested Factory to its _AssistedFactory class.
   */
  @Binds
  abstract FormFieldValueEditViewModel.Factory bind_com_zaldetec_scoop_presentation_form_FormFieldValueEditViewModel(
      FormFieldValueEditViewModel_AssistedFactory factory);

  @Binds
  abstract LoginViewModel.Factory bind_com_zaldetec_scoop_presentation_login_LoginViewModel(
      LoginViewModel_AssistedFactory factory);

  @Binds
  abstract ScoopSectionListViewModel.Factory bind_com_zaldetec_scoop_presentation_scoop_sections_ScoopSectionListViewModel(
      ScoopSectionListViewModel_AssistedFactory factory);

  @Binds
  abstract ScoopSectionFieldsViewModel.Factory bind_com_zaldetec_scoop_presentation_scoop_fields_section_fields_ScoopSectionFieldsViewModel(
      ScoopSectionFieldsViewModel_AssistedFactory factory);

  @Binds
  abstract FormFieldValueChangeManager.Factory bind_com_zaldetec_scoop_presentation_scoop_fields_section_fields_FormFieldValueChangeManager(
      FormFieldValueChangeManager_AssistedFactory factory);

  @Binds
  abstract MediaNavigatorManager.Factory bind_com_zaldetec_scoop_presentation_media_MediaNavigatorManager(
      MediaNavigatorManager_AssistedFactory factory);

  @Binds
  abstract ScoopSerializer.Factory bind_com_zaldetec_scoop_serializers_ScoopSerializer(
      ScoopSerializer_AssistedFactory factory);
}
