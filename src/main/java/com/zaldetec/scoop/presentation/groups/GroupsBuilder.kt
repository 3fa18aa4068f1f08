/*
 * Registers the group screens with Dagger. The injector methods let these activities receive field
 * injection, and the IntoMap bindings add each view model to a map keyed by its class, from which
 * a ViewModelProvider.Factory can build it.
 */
package com.zaldetec.scoop.presentation.groups

import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.injection.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
internal abstract class GroupsBuilder {

    @ContributesAndroidInjector
    abstract fun bindAddGroupActivity(): AddGroupActivity

    @ContributesAndroidInjector
    abstract fun bindExistingGroupFoundActivity(): ExistingGroupFoundActivity

    @ViewModelKey(AddGroupViewModel::class)
    @Binds
    @IntoMap
    abstract fun addGroupViewModel(viewModel: AddGroupViewModel): ViewModel

    @ViewModelKey(SelectGroupViewModel::class)
    @Binds
    @IntoMap
    abstract fun selectGroupViewModel(viewModel: SelectGroupViewModel): ViewModel

    @ViewModelKey(ExistingGroupViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindExistingGroupVm(viewModel: ExistingGroupViewModel): ViewModel
}
