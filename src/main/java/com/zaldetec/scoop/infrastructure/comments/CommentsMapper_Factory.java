/*
 * Creates CommentsMapper objects around a Moshi instance; get takes Moshi from the injected
 * provider on every call, while newInstance accepts one supplied directly.
 */
package com.zaldetec.scoop.infrastructure.comments;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsMapper_Factory implements Factory<CommentsMapper> {
  private final Provider<Moshi> moshiProvider;

  public CommentsMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CommentsMapper get() {
    // Moshi is requested here rather than in the constructor, so it is not resolved until a mapper
    // is needed.
    return newInstance(moshiProvider.get());
  }

  public static CommentsMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new CommentsMapper_Factory(moshiProvider);
  }

  public static CommentsMapper newInstance(Moshi moshi) {
    return new CommentsMapper(moshi);
  }
}
