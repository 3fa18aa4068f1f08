/*
 * Dagger module that binds SyncViewModel into the multibound ViewModel map under its class key, so
 * a map-based factory can create it.
 */
package com.zaldetec.scoop.presentation.sync

import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.injection.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Suppress("UNUSED")
@Module
abstract class SyncBuilder {
    
    @Binds @IntoMap @ViewModelKey(SyncViewModel::class)
    abstract fun syncViewModel(viewModel: SyncViewModel): ViewModel

}
