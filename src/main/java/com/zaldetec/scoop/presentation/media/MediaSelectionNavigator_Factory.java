/*
 * Provides MediaSelectionNavigator objects that need no dependencies. create returns one shared
 * factory held in a lazily loaded nested class, and every call to get or newInstance constructs a
 * new navigator.
 */
package com.zaldetec.scoop.presentation.media;

import dagger.internal.Factory;

public final class MediaSelectionNavigator_Factory implements Factory<MediaSelectionNavigator> {
  @Override
  public MediaSelectionNavigator get() {
    return newInstance();
  }

  public static MediaSelectionNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaSelectionNavigator newInstance() {
    return new MediaSelectionNavigator();
  }

  /**
   * The holder class is initialised only on the first create, so the shared factory exists only
   * once something asks for it.
   */
  private static final class InstanceHolder {
    private static final MediaSelectionNavigator_Factory INSTANCE = new MediaSelectionNavigator_Factory();
  }
}
