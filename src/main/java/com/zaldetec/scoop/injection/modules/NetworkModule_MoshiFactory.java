/*
 * Supplies the Moshi instance built by the module's moshi method; it needs no other inputs, so get
 * only hands the stored module to the static moshi method.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_MoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_MoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return moshi(module);
  }

  public static NetworkModule_MoshiFactory create(NetworkModule module) {
    return new NetworkModule_MoshiFactory(module);
  }

  public static Moshi moshi(NetworkModule instance) {
    // A null return from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.moshi());
  }
}
