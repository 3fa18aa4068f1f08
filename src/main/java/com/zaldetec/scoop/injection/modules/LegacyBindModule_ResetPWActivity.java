/*
 * Gives ResetPWActivity its own child subcomponent and stores that subcomponent's factory in the
 * class-keyed injector-factory map.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.ResetPWActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.class)
public abstract class LegacyBindModule_ResetPWActivity {

    private LegacyBindModule_ResetPWActivity() {}

    @Binds
    @IntoMap
    @ClassKey(ResetPWActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResetPWActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ResetPWActivitySubcomponent extends AndroidInjector<ResetPWActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetPWActivity> {}
    }
}
