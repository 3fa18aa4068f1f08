/*
 * Supplies the DateTimeFormatter from AppModule.fileNamingDateFormatter; the module method needs
 * no inputs, so get() forwards to the static helper, which calls the module each time and rejects
 * null.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.format.DateTimeFormatter;

public final class AppModule_FileNamingDateFormatterFactory implements Factory<DateTimeFormatter> {
  private final AppModule module;

  public AppModule_FileNamingDateFormatterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DateTimeFormatter get() {
    return fileNamingDateFormatter(module);
  }

  public static AppModule_FileNamingDateFormatterFactory create(AppModule module) {
    return new AppModule_FileNamingDateFormatterFactory(module);
  }

  /**
   * Returns whatever formatter the module builds; its pattern is decided in AppModule, not in this
   * class.
   */
  public static DateTimeFormatter fileNamingDateFormatter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.fileNamingDateFormatter());
  }
}
