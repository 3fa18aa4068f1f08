/*
 * Dagger module for the form section and field screens. It has Dagger generate injectors for six
 * activities and adds ScoopFieldAddressViewModel to the multibound map of view models.
 */
package com.zaldetec.scoop.presentation.scoop_fields

import androidx.lifecycle.ViewModel

import com.zaldetec.scoop.injection.ViewModelKey
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressViewModel
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ScoopFormSectionsAndFieldsDaggerBuilder {
    /**
     * Each abstract method makes Dagger generate a subcomponent that member-injects the returned
     * activity type. The method names are never called.
     */
    @ContributesAndroidInjector
    abstract fun scoopSectionList(): ScoopSectionListActivity

    @ContributesAndroidInjector
    abstract fun scoopFormSectionFields(): ScoopFormSectionFieldsActivity

    @ContributesAndroidInjector
    abstract fun fieldSelectionActivity(): ScoopFieldSelectionActivity

    @ContributesAndroidInjector
    abstract fun textNumberInput(): ScoopFieldTextNumberInputActivity

    @ContributesAndroidInjector
    abstract fun dateTimePicker(): ScoopFieldDateTimeActivity

    @ContributesAndroidInjector
    abstract fun addressPicker(): ScoopFieldAddressActivity

    /**
     * Binds with IntoMap adds a map entry keyed by ScoopFieldAddressViewModel's class. Its value
     * is the injected instance, upcast to ViewModel, so code that takes the whole map can pick
     * this model by class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScoopFieldAddressViewModel::class)
    abstract fun addressFieldViewModel(scoopFieldAddressViewModel: ScoopFieldAddressViewModel): ViewModel
}
