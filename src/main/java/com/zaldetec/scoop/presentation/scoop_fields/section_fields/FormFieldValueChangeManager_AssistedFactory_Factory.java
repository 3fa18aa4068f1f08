/*
 * Supplies FormFieldValueChangeManager_AssistedFactory through the dagger Factory interface. The
 * navigator and extractor providers are stored and handed on untouched, so neither dependency is
 * built until a change manager is created. The static create builds this supplier, and newInstance
 * builds the assisted factory directly.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFieldValueChangeManager_AssistedFactory_Factory implements Factory<FormFieldValueChangeManager_AssistedFactory> {
  private final Provider<FormFieldValueNavigator> formFieldNavigatorProvider;

  private final Provider<FormFieldValueExtractor> formFieldValueExtractorProvider;

  public  FormFieldValueChangeManager_AssistedFactory_Factory(
      Provider<FormFieldValueNavigator> formFieldNavigatorProvider,
      Provider<FormFieldValueExtractor> formFieldValueExtractorProvider) {
    this.formFieldNavigatorProvider = formFieldNavigatorProvider;
    this.formFieldValueExtractorProvider = formFieldValueExtractorProvider;
  }

  @Override
  public FormFieldValueChangeManager_AssistedFactory get() {
    // Delegates to newInstance so that both ways of building the assisted factory stay in step.
    return newInstance(formFieldNavigatorProvider, formFieldValueExtractorProvider);
  }

  public static FormFieldValueChangeManager_AssistedFactory_Factory create(
      Provider<FormFieldValueNavigator> formFieldNavigatorProvider,
      Provider<FormFieldValueExtractor> formFieldValueExtractorProvider) {
    return new FormFieldValueChangeManager_AssistedFactory_Factory(formFieldNavigatorProvider, formFieldValueExtractorProvider);
  }

  /**
   * Can be called without a supplier instance whenever the two providers are already at hand.
   */
  public static FormFieldValueChangeManager_AssistedFactory newInstance(
      Provider<FormFieldValueNavigator> formFieldNavigatorProvider,
      Provider<FormFieldValueExtractor> formFieldValueExtractorProvider) {
    return new FormFieldValueChangeManager_AssistedFactory(formFieldNavigatorProvider, formFieldValueExtractorProvider);
  }
}
