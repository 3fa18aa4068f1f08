/*
 * Supplies the five injected fields of a ScoopDetailsFragment: the ViewModel factory, an
 * AutoDisposable, the API connection, the scoop form section use case and the sync repository.
 * Providers are held from the constructor or create. injectMembers reads each provider once per
 * call and writes the value into the fragment through the static setter of the matching name.
 * Fields are set in a fixed order, factory first and sync repository last.
 */
package com.zaldetec.scoop.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoopDetailsFragment_MembersInjector implements MembersInjector<ScoopDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<LoadScoopFormSectionListUseCase> scoopFormUseCaseProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * All five providers have distinct types, so passing them in the wrong order fails to compile
   * rather than swapping fields.
   */
  public ScoopDetailsFragment_MembersInjector(Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<LoadScoopFormSectionListUseCase> scoopFormUseCaseProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
    this.autoDisposableProvider = autoDisposableProvider;
    this.apiConnectionProvider = apiConnectionProvider;
    this.scoopFormUseCaseProvider = scoopFormUseCaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<ScoopDetailsFragment> create(
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<LoadScoopFormSectionListUseCase> scoopFormUseCaseProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new ScoopDetailsFragment_MembersInjector(vmFactoryProvider, autoDisposableProvider, apiConnectionProvider, scoopFormUseCaseProvider, syncRepositoryProvider);
  }

  @Override
  public void injectMembers(ScoopDetailsFragment instance) {
    // No null checks are done here; whatever a provider returns is stored as is.
    injectVmFactory(instance, vmFactoryProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
    injectApiConnection(instance, apiConnectionProvider.get());
    injectScoopFormUseCase(instance, scoopFormUseCaseProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  /**
   * The setters assign the fragment's fields directly from another class, so those fields cannot
   * be private and this class has to share the fragment's package.
   */
  public static void injectVmFactory(ScoopDetailsFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectAutoDisposable(ScoopDetailsFragment instance,
      AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }

  public static void injectApiConnection(ScoopDetailsFragment instance,
      APIConnection apiConnection) {
    instance.apiConnection = apiConnection;
  }

  public static void injectScoopFormUseCase(ScoopDetailsFragment instance,
      LoadScoopFormSectionListUseCase scoopFormUseCase) {
    instance.scoopFormUseCase = scoopFormUseCase;
  }

  public static void injectSyncRepository(ScoopDetailsFragment instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
