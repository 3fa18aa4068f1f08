/*
 * Sets the injectable fields of an AddGroupActivity after it has been created. The fields are the
 * Android injector used by its DaggerAppCompatActivity base, the view-model factory in vmFactory
 * and the DialogManager in dialogManager. The three providers are stored at construction. Each one
 * is asked for a value on every injectMembers call, in that order.
 */
package com.zaldetec.scoop.presentation.groups;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AddGroupActivity_MembersInjector implements MembersInjector<AddGroupActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public AddGroupActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<AddGroupActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new AddGroupActivity_MembersInjector(androidInjectorProvider, vmFactoryProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(AddGroupActivity instance) {
    // Each provider is called once per injection. If one throws, the fields after it stay unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  /**
   * These static setters assign fields directly, so vmFactory and dialogManager must not be
   * private. A caller can use them to set one field without going through the providers.
   */
  public static void injectVmFactory(AddGroupActivity instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectDialogManager(AddGroupActivity instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
