/*
 * Makes NewScoopTypeActivity injectable: it declares a child subcomponent for the activity and
 * puts that subcomponent's factory into the injector-factory map under the activity's class. A
 * dispatching injector finds the factory there when the activity asks to be injected.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.NewScoopTypeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.class)
public abstract class LegacyBindModule_NewScoopTypeActivity {

    /**
     * The constructor is private because Dagger only reads the abstract binding, so this module is
     * never instantiated.
     */
    private LegacyBindModule_NewScoopTypeActivity() {}

    @Binds
    @IntoMap
    @ClassKey(NewScoopTypeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewScoopTypeActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface NewScoopTypeActivitySubcomponent extends AndroidInjector<NewScoopTypeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewScoopTypeActivity> {}
    }
}
