/*
 * Declares a child subcomponent for ScoopsActivity and binds its factory into the class-keyed
 * injector-factory map, so the activity can be injected through the dispatching injector.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.class)
public abstract class LegacyBindModule_ScoopsActivity {

    /**
     * No instance of this module is ever needed, since it only holds an abstract binding.
     */
    private LegacyBindModule_ScoopsActivity() {}

    @Binds
    @IntoMap
    @ClassKey(ScoopsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopsActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopsActivitySubcomponent extends AndroidInjector<ScoopsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopsActivity> {}
    }
}
