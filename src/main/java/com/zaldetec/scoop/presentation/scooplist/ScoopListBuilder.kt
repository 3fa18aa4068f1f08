/*
 * Dagger module for the scoop list screen: it generates an injector for ScoopListFragment and
 * binds ScoopListViewModel and ScoopStatusBarViewModel into the ViewModel map, each keyed by its
 * own class through ViewModelKey.
 */
package com.zaldetec.scoop.presentation.scooplist

import androidx.lifecycle.ViewModel

import com.zaldetec.scoop.injection.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ScoopListBuilder {

    @ContributesAndroidInjector
    internal abstract fun scoopListFragment(): ScoopListFragment

    @Binds
    @IntoMap
    @ViewModelKey(ScoopListViewModel::class)
    abstract fun scoopListViewModel(scoopListViewModel: ScoopListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ScoopStatusBarViewModel::class)
    abstract fun statusViewModel(statusBarViewModel: ScoopStatusBarViewModel): ViewModel
}
