/*
 * Registers ScoopFieldDateTimeActivity with dagger.android. The module names its subcomponent, and
 * the abstract @Binds method adds the subcomponent's factory to the injector factory map under
 * that activity's class.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is the Dagger Subcomponent module.
 */
@Module(subcomponents = ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker.ScoopFieldDateTimeActivitySubcomponent.class)
public abstract class ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker {
    private ScoopFormSectionsAndFieldsDaggerBuilder_DateTimePicker() {
    }

    @Binds
    @IntoMap
    @ClassKey(ScoopFieldDateTimeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFieldDateTimeActivitySubcomponent.Factory builder);

    /**
     * The subcomponent declares no members of its own. The injector it yields only performs
     * members injection on ScoopFieldDateTimeActivity, using bindings visible to this
     * subcomponent.
     */
    @Subcomponent
    public interface ScoopFieldDateTimeActivitySubcomponent extends AndroidInjector<ScoopFieldDateTimeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFieldDateTimeActivity> {
        }
    }
}
