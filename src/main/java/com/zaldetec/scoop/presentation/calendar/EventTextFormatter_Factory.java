/*
 * Supplies EventTextFormatter objects. get() fetches an android.graphics.Typeface from
 * iconFontProvider and passes it to newInstance, which calls the constructor, so each get() builds
 * a new formatter around that typeface.
 */
package com.zaldetec.scoop.presentation.calendar;

import android.graphics.Typeface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTextFormatter_Factory implements Factory<EventTextFormatter> {
  private final Provider<Typeface> iconFontProvider;

  public EventTextFormatter_Factory(Provider<Typeface> iconFontProvider) {
    this.iconFontProvider = iconFontProvider;
  }

  @Override
  public EventTextFormatter get() {
    return newInstance(iconFontProvider.get());
  }

  public static EventTextFormatter_Factory create(Provider<Typeface> iconFontProvider) {
    return new EventTextFormatter_Factory(iconFontProvider);
  }

  /**
   * Takes the typeface directly, for callers that already hold one.
   */
  public static EventTextFormatter newInstance(Typeface iconFont) {
    return new EventTextFormatter(iconFont);
  }
}
