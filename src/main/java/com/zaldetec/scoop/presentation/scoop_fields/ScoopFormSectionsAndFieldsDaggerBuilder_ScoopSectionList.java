/*
 * Adds ScoopSectionListActivity to the set of activities dagger.android can inject. It declares a
 * subcomponent for it and binds that subcomponent's factory into the injector factory map under
 * the activity's class key.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is the Dagger Subcomponent module.
 */
@Module(subcomponents = ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.class)
public abstract class ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList{
    private ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList(){}

    @Binds
    @IntoMap
    @ClassKey(ScoopSectionListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScoopSectionListActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ScoopSectionListActivitySubcomponent extends AndroidInjector<ScoopSectionListActivity> {
        /**
         * The Factory's create method comes from AndroidInjector.Factory. It takes the activity
         * instance and returns the subcomponent that will inject it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScoopSectionListActivity>{
        }
    }
}
