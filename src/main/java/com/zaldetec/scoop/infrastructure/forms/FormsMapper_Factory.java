/*
 * Supplies FormsMapper instances built around a Moshi object. get() asks the Moshi provider on
 * every call and hands the result to newInstance, which constructs a new mapper.
 */
package com.zaldetec.scoop.infrastructure.forms;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsMapper_Factory implements Factory<FormsMapper> {
  private final Provider<Moshi> moshiProvider;

  public FormsMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FormsMapper get() {
    // Nothing is cached, so two get() calls yield two distinct mappers.
    return newInstance(moshiProvider.get());
  }

  public static FormsMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new FormsMapper_Factory(moshiProvider);
  }

  public static FormsMapper newInstance(Moshi moshi) {
    return new FormsMapper(moshi);
  }
}
