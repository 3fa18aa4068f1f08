/*
 * Builds DateBasedFileNameProvider objects from a DateProvider and a threetenbp DateTimeFormatter,
 * each reached through a provider. get() reads both and passes them to newInstance, which calls
 * the constructor. A new object is made on every call.
 */
package com.zaldetec.scoop.domain.media;

import com.zaldetec.scoop.domain.DateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.format.DateTimeFormatter;

public final class DateBasedFileNameProvider_Factory implements Factory<DateBasedFileNameProvider> {
  private final Provider<DateProvider> dateProvider;

  /**
   * Typed only as DateTimeFormatter, so which formatter arrives depends on the binding that
   * supplies this provider; any formatter of that type is accepted here.
   */
  private final Provider<DateTimeFormatter> fileNamingDateFormatterProvider;

  public DateBasedFileNameProvider_Factory(Provider<DateProvider> dateProvider,
      Provider<DateTimeFormatter> fileNamingDateFormatterProvider) {
    this.dateProvider = dateProvider;
    this.fileNamingDateFormatterProvider = fileNamingDateFormatterProvider;
  }

  @Override
  public DateBasedFileNameProvider get() {
    return newInstance(dateProvider.get(), fileNamingDateFormatterProvider.get());
  }

  public static DateBasedFileNameProvider_Factory create(Provider<DateProvider> dateProvider,
      Provider<DateTimeFormatter> fileNamingDateFormatterProvider) {
    return new DateBasedFileNameProvider_Factory(dateProvider, fileNamingDateFormatterProvider);
  }

  public static DateBasedFileNameProvider newInstance(DateProvider dateProvider,
      DateTimeFormatter fileNamingDateFormatter) {
    return new DateBasedFileNameProvider(dateProvider, fileNamingDateFormatter);
  }
}
