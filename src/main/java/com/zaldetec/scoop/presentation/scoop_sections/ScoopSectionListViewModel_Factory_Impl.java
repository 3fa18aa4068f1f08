/*
 * Adapts ScoopSectionListViewModel_Factory to the ScoopSectionListViewModel.Factory interface,
 * forwarding each create call and its three strings unchanged to the delegate's get.
 */
package com.zaldetec.scoop.presentation.scoop_sections;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScoopSectionListViewModel_Factory_Impl implements ScoopSectionListViewModel.Factory {
  private final ScoopSectionListViewModel_Factory delegateFactory;

  ScoopSectionListViewModel_Factory_Impl(ScoopSectionListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScoopSectionListViewModel create(String arg1, String arg2, String arg3) {
    return delegateFactory.get(arg1, arg2, arg3);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so the returned provider hands out that same
   * adapter on every get. Each create on the adapter still builds a new view model.
   */
  public static Provider<ScoopSectionListViewModel.Factory> create(
      ScoopSectionListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScoopSectionListViewModel_Factory_Impl(delegateFactory));
  }
}
