/*
 * Creates FormFieldValueChangeManager objects bound to a caller-provided ActivityResultRegistry,
 * combining it with a field value navigator and a value extractor drawn from their providers each
 * time create runs.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import androidx.activity.result.ActivityResultRegistry;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FormFieldValueChangeManager_AssistedFactory implements FormFieldValueChangeManager.Factory {
  private final Provider<FormFieldValueNavigator> formFieldNavigator;

  private final Provider<FormFieldValueExtractor> formFieldValueExtractor;

  @Inject
  public  FormFieldValueChangeManager_AssistedFactory(
      Provider<FormFieldValueNavigator> formFieldNavigator,
      Provider<FormFieldValueExtractor> formFieldValueExtractor) {
    this.formFieldNavigator = formFieldNavigator;
    this.formFieldValueExtractor = formFieldValueExtractor;
  }

  @Override
  public FormFieldValueChangeManager create(ActivityResultRegistry activityResultRegistry) {
    // The registry is passed through as given, while only the navigator and the extractor come
    // from injection.
    return new FormFieldValueChangeManager(activityResultRegistry, formFieldNavigator.get(), formFieldValueExtractor.get());
  }
}
