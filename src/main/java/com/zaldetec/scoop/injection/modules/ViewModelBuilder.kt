/*
 * Binds DaggerViewModelFactory to ViewModelProvider.Factory, so anything injecting the factory
 * interface receives that implementation without a provider method.
 */
package com.zaldetec.scoop.injection.modules

import androidx.lifecycle.ViewModelProvider

import com.zaldetec.scoop.injection.DaggerViewModelFactory

import dagger.Binds
import dagger.Module

@Module
internal abstract class ViewModelBuilder {

    @Binds
    internal abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
