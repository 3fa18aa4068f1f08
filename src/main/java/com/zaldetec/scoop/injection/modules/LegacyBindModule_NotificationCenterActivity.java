/*
 * Declares a child subcomponent for NotificationsCenterActivity and adds its factory to the
 * class-keyed injector-factory map, so the dispatching injector can inject that activity.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.NotificationsCenterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.class)
public abstract class LegacyBindModule_NotificationCenterActivity {

    private LegacyBindModule_NotificationCenterActivity() {}

    /**
     * The map key is the exact class. A second binding under the same key in one component fails
     * the Dagger build as a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(NotificationsCenterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsCenterActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface NotificationsCenterActivitySubcomponent extends AndroidInjector<NotificationsCenterActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationsCenterActivity> {}
    }
}
