/*
 * Fills the dependency fields of a ScoopSectionListActivity once it exists. The injector holds
 * four providers, and injectMembers takes one value from each and writes it into the activity. The
 * Android injector is set through the DaggerAppCompatActivity helper. The other three values go
 * through this type's static setters, which assign the activity's package-visible fields directly.
 */
package com.zaldetec.scoop.presentation.scoop_sections;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ScoopSectionListActivity_MembersInjector implements MembersInjector<ScoopSectionListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the view model's own Factory, whose create takes three strings. This is a different
   * type from the general ViewModelProvider.Factory supplied by mainVmFactoryProvider.
   */
  private final Provider<ScoopSectionListViewModel.Factory> vmFactoryProvider;

  private final Provider<ViewModelProvider.Factory> mainVmFactoryProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public ScoopSectionListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ScoopSectionListViewModel.Factory> vmFactoryProvider,
      Provider<ViewModelProvider.Factory> mainVmFactoryProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.mainVmFactoryProvider = mainVmFactoryProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<ScoopSectionListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ScoopSectionListViewModel.Factory> vmFactoryProvider,
      Provider<ViewModelProvider.Factory> mainVmFactoryProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new ScoopSectionListActivity_MembersInjector(androidInjectorProvider, vmFactoryProvider, mainVmFactoryProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(ScoopSectionListActivity instance) {
    // The Android injector is set first, through the helper, so the inherited field is filled
    // before this class's own fields. Each get() runs once per injection, so whether a value is
    // fresh or shared depends on how its provider is bound. If a provider throws, the fields after
    // it are not set by this call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectMainVmFactory(instance, mainVmFactoryProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  /**
   * Each static setter writes one field with no check, so passing null leaves that field null.
   */
  public static void injectVmFactory(ScoopSectionListActivity instance,
      ScoopSectionListViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectMainVmFactory(ScoopSectionListActivity instance,
      ViewModelProvider.Factory mainVmFactory) {
    instance.mainVmFactory = mainVmFactory;
  }

  public static void injectDialogManager(ScoopSectionListActivity instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
