/*
 * Dagger's member injector for FormFieldSignatureActivity. injectMembers takes a
 * ScoopFieldsLocalDataSource from its provider and assigns it straight to the activity's field, so
 * that field cannot be private.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormFieldSignatureActivity_MembersInjector implements MembersInjector<FormFieldSignatureActivity> {
  private final Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  public FormFieldSignatureActivity_MembersInjector(Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider) {
    this.scoopFieldsLocalDataSourceProvider = scoopFieldsLocalDataSourceProvider;
  }

  public static MembersInjector<FormFieldSignatureActivity> create(Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider) {
    return new FormFieldSignatureActivity_MembersInjector(scoopFieldsLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(FormFieldSignatureActivity instance) {
    // The provider is asked at each injection; whether activities share one instance depends on
    // how the binding is scoped.
    injectScoopFieldsLocalDataSource(instance, scoopFieldsLocalDataSourceProvider.get());
  }

  public static void injectScoopFieldsLocalDataSource(FormFieldSignatureActivity instance, ScoopFieldsLocalDataSource scoopFieldsLocalDataSource) {
    instance.scoopFieldsLocalDataSource = scoopFieldsLocalDataSource;
  }
}
