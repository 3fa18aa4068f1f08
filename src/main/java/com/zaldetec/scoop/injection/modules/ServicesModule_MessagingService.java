/*
 * Declares a subcomponent whose factory creates an AndroidInjector for ScoopFcmListenerService,
 * and binds that factory into a map keyed by the service class.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.network.push.ScoopFcmListenerService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
        ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent
          .class
    )
public abstract class ServicesModule_MessagingService {
  /**
   * Keeps this module from being instantiated, since it only declares bindings.
   */
  private ServicesModule_MessagingService() {}

  /**
   * The factory is stored under ScoopFcmListenerService.class, so a lookup by that class finds it.
   */
  @Binds
  @IntoMap

  @ClassKey(ScoopFcmListenerService.class)
  abstract AndroidInjector.Factory<?> 
      bindAndroidInjectorFactory(ScoopFcmListenerServiceSubcomponent.Factory builder);

  @Subcomponent

  public interface ScoopFcmListenerServiceSubcomponent
      extends AndroidInjector<ScoopFcmListenerService> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScoopFcmListenerService> {}

  }
}
