/*
 * Makes TemplateSelectorActivity injectable by declaring a child subcomponent for it and filing
 * the subcomponent's factory in the injector-factory map under the activity's class.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.TemplateSelectorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.class)
public abstract class LegacyBindModule_TemplateSelectorActivity {

    private LegacyBindModule_TemplateSelectorActivity() {}

    @Binds
    @IntoMap
    @ClassKey(TemplateSelectorActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TemplateSelectorActivitySubcomponent.Factory builder);

    /**
     * The injector produced by this subcomponent sees bindings from its parent component, so the
     * activity's dependencies must be bound there or in this subcomponent.
     */
    @Subcomponent
    public interface TemplateSelectorActivitySubcomponent extends AndroidInjector<TemplateSelectorActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TemplateSelectorActivity> {}
    }
}
