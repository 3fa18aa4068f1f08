/*
 * Declares the dagger.android subcomponent for ScoopFieldTextNumberInputActivity. Its factory is
 * bound into the class-keyed map of AndroidInjector factories, so injecting that activity resolves
 * through this subcomponent.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is the Dagger Subcomponent module.
 */
@Module(subcomponents = ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput.ScoopFieldTextNumberInputActivitySubcomponent.class)
public abstract class ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput {
    private ScoopFormSectionsAndFieldsDaggerBuilder_TextNumberInput() {
    }

    /**
     * The map key and the Factory's type parameter both name ScoopFieldTextNumberInputActivity. If
     * they differed, an injector for one activity would be found under another's class.
     */
    @Binds
    @IntoMap
    @ClassKey(ScoopFieldTextNumberInputActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFieldTextNumberInputActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopFieldTextNumberInputActivitySubcomponent extends AndroidInjector<ScoopFieldTextNumberInputActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFieldTextNumberInputActivity> {
        }
    }
}
