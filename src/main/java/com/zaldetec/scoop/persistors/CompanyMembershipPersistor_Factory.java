/*
 * Hands CompanyMembershipPersistor instances to Dagger: get takes a CompanyMembershipDao from the
 * held provider and wraps it through newInstance, producing a new persistor on each call.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.CompanyMembershipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyMembershipPersistor_Factory implements Factory<CompanyMembershipPersistor> {
  private final Provider<CompanyMembershipDao> daoProvider;

  public CompanyMembershipPersistor_Factory(Provider<CompanyMembershipDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public CompanyMembershipPersistor get() {
    // Whether the dao itself is shared across calls depends on the provider passed in, not on this
    // factory.
    return newInstance(daoProvider.get());
  }

  public static CompanyMembershipPersistor_Factory create(
      Provider<CompanyMembershipDao> daoProvider) {
    return new CompanyMembershipPersistor_Factory(daoProvider);
  }

  public static CompanyMembershipPersistor newInstance(CompanyMembershipDao dao) {
    return new CompanyMembershipPersistor(dao);
  }
}
