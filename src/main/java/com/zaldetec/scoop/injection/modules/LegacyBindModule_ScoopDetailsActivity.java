/*
 * Registers ScoopDetailsActivity with dagger.android: the module declares a subcomponent and binds
 * that subcomponent's factory into the class-keyed injector map, so injecting the activity finds
 * the factory and builds a subcomponent for it.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.ScoopDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here is what lets Dagger provide the Factory parameter bound below.
 */
@dagger.Module(subcomponents = LegacyBindModule_ScoopDetailsActivity.ScoopDetailsActivitySubcomponent.class)
public abstract class LegacyBindModule_ScoopDetailsActivity {

    /**
     * Only Dagger reads this class's declarations; it is never instantiated.
     */
    private LegacyBindModule_ScoopDetailsActivity() {}

    /**
     * Keys the factory by ScoopDetailsActivity.class; a second binding with the same key fails the
     * build.
     */
    @Binds
    @IntoMap
    @ClassKey(ScoopDetailsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopDetailsActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopDetailsActivitySubcomponent extends AndroidInjector<ScoopDetailsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopDetailsActivity> {}
    }
}
