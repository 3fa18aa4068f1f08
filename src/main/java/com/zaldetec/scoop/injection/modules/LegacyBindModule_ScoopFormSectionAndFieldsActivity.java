/*
 * Registers ScoopFormSectionAndFieldsActivity for injection: a child subcomponent is declared for
 * it, and its factory goes into the injector-factory map keyed by the activity's class.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of any component that installs this module. It
 * also makes the subcomponent's Factory available to the binding below.
 */
@dagger.Module(subcomponents = LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.class)
public abstract class LegacyBindModule_ScoopFormSectionAndFieldsActivity {

    private LegacyBindModule_ScoopFormSectionAndFieldsActivity() {}

    @Binds
    @IntoMap
    @ClassKey(ScoopFormSectionAndFieldsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFormSectionAndFieldsActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopFormSectionAndFieldsActivitySubcomponent extends AndroidInjector<ScoopFormSectionAndFieldsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFormSectionAndFieldsActivity> {}
    }
}
