/*
 * Declares a Dagger subcomponent for ScoopFieldAddressActivity. It puts that subcomponent's
 * factory into the multibound map keyed by activity class, where dagger.android looks up the
 * injector for an activity of that class.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is the Dagger Subcomponent module.
 */
@Module(subcomponents = ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker.ScoopFieldAddressActivitySubcomponent.class)
public abstract class ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker {
    private ScoopFormSectionsAndFieldsDaggerBuilder_AddressPicker() {
    }

    @Binds
    @IntoMap
    @ClassKey(ScoopFieldAddressActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFieldAddressActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopFieldAddressActivitySubcomponent extends AndroidInjector<ScoopFieldAddressActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFieldAddressActivity> {
        }
    }
}
