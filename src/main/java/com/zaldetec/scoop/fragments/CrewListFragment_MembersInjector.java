/*
 * Fills the vmFactory field of a CrewListFragment. The provider is kept from create or the
 * constructor, and each injectMembers call asks it for a factory and stores it through the static
 * injectVmFactory. A caller can also use injectVmFactory directly with a ready factory.
 */
package com.zaldetec.scoop.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrewListFragment_MembersInjector implements MembersInjector<CrewListFragment> {
  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public CrewListFragment_MembersInjector(Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<CrewListFragment> create(
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    return new CrewListFragment_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(CrewListFragment instance) {
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectVmFactory(CrewListFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
