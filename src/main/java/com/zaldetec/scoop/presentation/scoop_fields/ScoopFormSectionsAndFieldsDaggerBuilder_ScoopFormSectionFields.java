/*
 * Lets dagger.android inject ScoopFormSectionFieldsActivity. It declares a subcomponent for that
 * activity and maps the activity's class to the subcomponent's factory, which is later used to
 * build the injector for each created instance.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is the Dagger Subcomponent module.
 */
@Module(subcomponents = ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.class)
public abstract class ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields {
    private ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields() {
    }

    @Binds
    @IntoMap
    @ClassKey(ScoopFormSectionFieldsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopFormSectionFieldsActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopFormSectionFieldsActivitySubcomponent extends AndroidInjector<ScoopFormSectionFieldsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopFormSectionFieldsActivity> {
        }
    }
}
