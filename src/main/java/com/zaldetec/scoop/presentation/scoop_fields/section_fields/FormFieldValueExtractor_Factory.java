/*
 * Supplies FormFieldValueExtractor objects through one shared factory kept in a lazily loaded
 * holder class. Each get builds a new extractor, since neither get nor newInstance keeps one.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import dagger.internal.Factory;

public final class FormFieldValueExtractor_Factory implements Factory<FormFieldValueExtractor> {
  @Override
  public FormFieldValueExtractor get() {
    return newInstance();
  }

  public static FormFieldValueExtractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormFieldValueExtractor newInstance() {
    return new FormFieldValueExtractor();
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE, and
   * Java class initialisation runs that only once.
   */
  private static final class InstanceHolder {
    private static final FormFieldValueExtractor_Factory INSTANCE = new FormFieldValueExtractor_Factory();
  }
}
