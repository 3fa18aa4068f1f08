/*
 * Registers the factory of a subcomponent for RefreshDataBroadcastReceiver in a map keyed by
 * class, so dagger.android can find it by the receiver's class and let the subcomponent inject the
 * receiver's members.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides the refresh-data broadcast receiver to the dagger.android framework.
 */
@dagger.Module(subcomponents =
    {
        BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.class,
    })
public abstract class BroadcastReceiversModule_SyncCompletedReceiver {

  // Private so the module is never instantiated; Dagger reads only its annotations.
  private BroadcastReceiversModule_SyncCompletedReceiver() {}

  // A second entry under the same class key would make the map binding fail to build.
  @Binds
  @IntoMap
  @ClassKey(RefreshDataBroadcastReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RefreshDataBroadcastReceiverSubcomponent.Factory factory);

  @Subcomponent
  public interface RefreshDataBroadcastReceiverSubcomponent extends
      AndroidInjector<RefreshDataBroadcastReceiver> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RefreshDataBroadcastReceiver> {
    }
  }
}
