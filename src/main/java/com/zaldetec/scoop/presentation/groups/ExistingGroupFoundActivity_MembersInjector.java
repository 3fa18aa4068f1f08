/*
 * Sets the injectable fields of an ExistingGroupFoundActivity after it has been created. The
 * fields are the Android injector for its DaggerAppCompatActivity base, the DialogManager and the
 * view-model factory. Unlike the add-group injector, the dialog manager is injected before
 * vmFactory here. Providers are stored once and queried on every injectMembers call.
 */
package com.zaldetec.scoop.presentation.groups;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ExistingGroupFoundActivity_MembersInjector implements MembersInjector<ExistingGroupFoundActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public ExistingGroupFoundActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<ExistingGroupFoundActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    return new ExistingGroupFoundActivity_MembersInjector(androidInjectorProvider, dialogManagerProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(ExistingGroupFoundActivity instance) {
    // The base-class injector field is set first. A provider that throws leaves every later field
    // unassigned.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  /**
   * This writes the field directly, so dialogManager has to stay non-private. Callers can inject
   * just this field without a provider.
   */
  public static void injectDialogManager(ExistingGroupFoundActivity instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  /**
   * This is the same direct assignment for vmFactory, which must likewise stay visible to this
   * package.
   */
  public static void injectVmFactory(ExistingGroupFoundActivity instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
