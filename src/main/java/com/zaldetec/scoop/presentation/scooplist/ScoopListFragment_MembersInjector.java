/*
 * Fills the seven dependency fields of a ScoopListFragment from seven providers. injectMembers
 * pulls one value from each provider and writes it through a static setter that assigns the
 * fragment's package-visible field directly. The injector keeps only its providers, so one
 * instance can inject many fragments in turn.
 */
package com.zaldetec.scoop.presentation.scooplist;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.login.LoginViewModel;
import com.zaldetec.scoop.sync.SyncHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoopListFragment_MembersInjector implements MembersInjector<ScoopListFragment> {
  private final Provider<ScoopLabelSpanBuilder> labelSpanBuilderProvider;

  private final Provider<ScoopMoreOptionsDialogBuilder> moreOptionsDialogBuilderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SyncHelper> syncHelperProvider;

  /**
   * The AutoDisposable is read from its provider on each injection. Whether the fragment and
   * ScoopsActivity share one depends on how it is bound.
   */
  private final Provider<AutoDisposable> autoDisposableProvider;

  /**
   * Supplies a LoginViewModel.Factory, which is written to the fragment's vmFactory field. It is a
   * different type from the ViewModelProvider.Factory held by viewModelFactoryProvider, so the two
   * cannot be swapped.
   */
  private final Provider<LoginViewModel.Factory> vmFactoryProvider;

  public ScoopListFragment_MembersInjector(Provider<ScoopLabelSpanBuilder> labelSpanBuilderProvider,
      Provider<ScoopMoreOptionsDialogBuilder> moreOptionsDialogBuilderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<SyncHelper> syncHelperProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<LoginViewModel.Factory> vmFactoryProvider) {
    this.labelSpanBuilderProvider = labelSpanBuilderProvider;
    this.moreOptionsDialogBuilderProvider = moreOptionsDialogBuilderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.syncHelperProvider = syncHelperProvider;
    this.autoDisposableProvider = autoDisposableProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<ScoopListFragment> create(
      Provider<ScoopLabelSpanBuilder> labelSpanBuilderProvider,
      Provider<ScoopMoreOptionsDialogBuilder> moreOptionsDialogBuilderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<SyncHelper> syncHelperProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<LoginViewModel.Factory> vmFactoryProvider) {
    return new ScoopListFragment_MembersInjector(labelSpanBuilderProvider, moreOptionsDialogBuilderProvider, viewModelFactoryProvider, dialogManagerProvider, syncHelperProvider, autoDisposableProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(ScoopListFragment instance) {
    // Fields are set in declaration order, with one get() per provider per call. No setter reads
    // another field, so the order carries no dependency. However, a provider that throws leaves
    // the later fields unset by this call.
    injectLabelSpanBuilder(instance, labelSpanBuilderProvider.get());
    injectMoreOptionsDialogBuilder(instance, moreOptionsDialogBuilderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
    injectSyncHelper(instance, syncHelperProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  /**
   * Each setter assigns one field with no null check. A caller that uses setters one by one
   * instead of injectMembers gets only the fields it sets.
   */
  public static void injectLabelSpanBuilder(ScoopListFragment instance,
      ScoopLabelSpanBuilder labelSpanBuilder) {
    instance.labelSpanBuilder = labelSpanBuilder;
  }

  public static void injectMoreOptionsDialogBuilder(ScoopListFragment instance,
      ScoopMoreOptionsDialogBuilder moreOptionsDialogBuilder) {
    instance.moreOptionsDialogBuilder = moreOptionsDialogBuilder;
  }

  public static void injectViewModelFactory(ScoopListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDialogManager(ScoopListFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectSyncHelper(ScoopListFragment instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }

  public static void injectAutoDisposable(ScoopListFragment instance,
      AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }

  /**
   * Stores the login view model factory under the name vmFactory, matching the fragment field of
   * that name and type.
   */
  public static void injectVmFactory(ScoopListFragment instance,
      LoginViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
