/*
 * Supplies ScoopFilterQueryBuilder objects to Dagger, each built around a FormFieldEntityDao. The
 * DAO provider stays unresolved until get(), which fetches the DAO and passes it to newInstance;
 * every call gives a new builder, and create and the constructor do the same setup.
 */
package com.zaldetec.scoop.infrastructure.filters;

import com.zaldetec.scoop.models.FormFieldEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFilterQueryBuilder_Factory implements Factory<ScoopFilterQueryBuilder> {
  private final Provider<FormFieldEntityDao> formFieldDaoProvider;

  public ScoopFilterQueryBuilder_Factory(Provider<FormFieldEntityDao> formFieldDaoProvider) {
    this.formFieldDaoProvider = formFieldDaoProvider;
  }

  @Override
  public ScoopFilterQueryBuilder get() {
    return newInstance(formFieldDaoProvider.get());
  }

  public static ScoopFilterQueryBuilder_Factory create(
      Provider<FormFieldEntityDao> formFieldDaoProvider) {
    return new ScoopFilterQueryBuilder_Factory(formFieldDaoProvider);
  }

  public static ScoopFilterQueryBuilder newInstance(FormFieldEntityDao formFieldDao) {
    return new ScoopFilterQueryBuilder(formFieldDao);
  }
}
