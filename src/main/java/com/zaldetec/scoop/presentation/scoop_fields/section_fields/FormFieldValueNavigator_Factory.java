/*
 * Supplies FormFieldValueNavigator objects through one shared factory kept in a lazily loaded
 * holder class. Each get builds a new navigator, since neither get nor newInstance keeps one.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import dagger.internal.Factory;

public final class FormFieldValueNavigator_Factory implements Factory<FormFieldValueNavigator> {
  @Override
  public FormFieldValueNavigator get() {
    return newInstance();
  }

  public static FormFieldValueNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormFieldValueNavigator newInstance() {
    return new FormFieldValueNavigator();
  }

  /**
   * Loaded only when create first reads INSTANCE, so the shared factory is built once, on first
   * use.
   */
  private static final class InstanceHolder {
    private static final FormFieldValueNavigator_Factory INSTANCE = new FormFieldValueNavigator_Factory();
  }
}
