/*
 * Same pattern for a fragment: ScoopDetailsFragment gets a child subcomponent, and its factory is
 * stored in the injector-factory map keyed by the fragment's class.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.fragments.ScoopDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.class)
public abstract class LegacyBindModule_ScoopDetailsFragment {

    private LegacyBindModule_ScoopDetailsFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ScoopDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopDetailsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopDetailsFragmentSubcomponent extends AndroidInjector<ScoopDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopDetailsFragment> {}
    }
}
