/*
 * Registers ScoopFilterEditorActivity for injection by declaring a child subcomponent for it and
 * mapping the activity's class to that subcomponent's factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.class)
public abstract class LegacyBindModule_ScoopFilterEditorActivity {

    private LegacyBindModule_ScoopFilterEditorActivity() {}

    @Binds
    @IntoMap
    @ClassKey(ScoopFilterEditorActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFilterEditorActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopFilterEditorActivitySubcomponent extends AndroidInjector<ScoopFilterEditorActivity> {
        /**
         * The factory's only method is create, inherited from AndroidInjector.Factory. The
         * dispatching injector calls create with the activity, then inject, each time the activity
         * requests injection.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFilterEditorActivity> {}
    }
}
