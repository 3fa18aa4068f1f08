/*
 * Wires ScoopFieldSelectionActivity into dagger.android's class-keyed map of injector factories.
 * It does this through a subcomponent, whose Factory is bound into the map as the generic
 * AndroidInjector.Factory.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is the Dagger Subcomponent module.
 */
@Module(subcomponents = ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity.ScoopFieldSelectionActivitySubcomponent.class)
public abstract class ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity {
    /**
     * The private constructor stops instances from being created. Dagger reads this module only
     * through its annotations and its abstract binding method.
     */
    private ScoopFormSectionsAndFieldsDaggerBuilder_FieldSelectionActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ScoopFieldSelectionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFieldSelectionActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopFieldSelectionActivitySubcomponent extends AndroidInjector<ScoopFieldSelectionActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFieldSelectionActivity> {
        }
    }
}
