/*
 * Exposes ScoopSectionFieldsViewModel_Factory through the ScoopSectionFieldsViewModel.Factory
 * interface, whose create takes only the init arguments and leaves the other dependencies to the
 * delegate.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScoopSectionFieldsViewModel_Factory_Impl implements ScoopSectionFieldsViewModel.Factory {
  private final ScoopSectionFieldsViewModel_Factory delegateFactory;

  ScoopSectionFieldsViewModel_Factory_Impl(ScoopSectionFieldsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScoopSectionFieldsViewModel create(ScoopFormSectionInitArguments initArguments) {
    return delegateFactory.get(initArguments);
  }

  /**
   * Builds the adapter once and returns it in an InstanceFactory, so every lookup through that
   * provider shares the same adapter.
   */
  public static Provider<ScoopSectionFieldsViewModel.Factory> create(
      ScoopSectionFieldsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScoopSectionFieldsViewModel_Factory_Impl(delegateFactory));
  }
}
