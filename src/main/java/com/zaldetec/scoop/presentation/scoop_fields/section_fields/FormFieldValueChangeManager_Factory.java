/*
 * Builds FormFieldValueChangeManager objects that need one value supplied at call time, an
 * ActivityResultRegistry, together with a navigator and an extractor taken from Dagger providers.
 * The providers are kept rather than resolved here, so every get call asks both providers again;
 * whether that yields fresh or shared objects depends on how the providers are bound.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import androidx.activity.result.ActivityResultRegistry;

import javax.inject.Provider;

public final class FormFieldValueChangeManager_Factory {
  private final Provider<FormFieldValueNavigator> formFieldNavigatorProvider;

  private final Provider<FormFieldValueExtractor> formFieldValueExtractorProvider;

  public FormFieldValueChangeManager_Factory(
      Provider<FormFieldValueNavigator> formFieldNavigatorProvider,
      Provider<FormFieldValueExtractor> formFieldValueExtractorProvider) {
    this.formFieldNavigatorProvider = formFieldNavigatorProvider;
    this.formFieldValueExtractorProvider = formFieldValueExtractorProvider;
  }

  /**
   * Resolves both providers on every call, then hands the caller's registry and the two results to
   * newInstance in constructor order.
   */
  public FormFieldValueChangeManager get(ActivityResultRegistry registry) {
    return newInstance(registry, formFieldNavigatorProvider.get(), formFieldValueExtractorProvider.get());
  }

  /**
   * Static shortcut to the constructor that takes the same two providers in the same order.
   */
  public static FormFieldValueChangeManager_Factory create(
      Provider<FormFieldValueNavigator> formFieldNavigatorProvider,
      Provider<FormFieldValueExtractor> formFieldValueExtractorProvider) {
    return new FormFieldValueChangeManager_Factory(formFieldNavigatorProvider, formFieldValueExtractorProvider);
  }

  public static FormFieldValueChangeManager newInstance(ActivityResultRegistry registry,
      FormFieldValueNavigator formFieldNavigator, FormFieldValueExtractor formFieldValueExtractor) {
    return new FormFieldValueChangeManager(registry, formFieldNavigator, formFieldValueExtractor);
  }
}
