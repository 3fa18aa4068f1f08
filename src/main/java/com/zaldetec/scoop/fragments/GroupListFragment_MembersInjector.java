/*
 * Sets the two injected fields of a GroupListFragment, dialogManager and vmFactory. A provider for
 * each is held from construction. Each injectMembers call asks both providers for a value, the
 * dialog manager first, and writes each value through its static setter. The static setters also
 * let a caller assign one field without any provider.
 */
package com.zaldetec.scoop.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupListFragment_MembersInjector implements MembersInjector<GroupListFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public GroupListFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<GroupListFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    return new GroupListFragment_MembersInjector(dialogManagerProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(GroupListFragment instance) {
    // The providers are queried when a fragment is injected, not at construction, so each fragment
    // gets whatever its provider yields at that moment.
    injectDialogManager(instance, dialogManagerProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectDialogManager(GroupListFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectVmFactory(GroupListFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
