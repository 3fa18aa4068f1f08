/*
 * Declares a child subcomponent for TextMarkupActivity and maps the activity's class to its
 * factory, so the dispatching injector can inject it.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.activities.TextMarkupActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.class)
public abstract class LegacyBindModule_TextMarkupActivity {

    private LegacyBindModule_TextMarkupActivity() {}

    @Binds
    @IntoMap
    @ClassKey(TextMarkupActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TextMarkupActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface TextMarkupActivitySubcomponent extends AndroidInjector<TextMarkupActivity> {
        /**
         * Calling create with the activity yields the injector used for that one injection.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TextMarkupActivity> {}
    }
}
