/*
 * Dagger module that binds MediaSelectionViewModel into the ViewModel map under its class key. It
 * also generates Android injectors for the two media dialogs.
 */
package com.zaldetec.scoop.presentation.media

import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.injection.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class MediaSelectionBuilder {
    @Binds
    @IntoMap
    @ViewModelKey(MediaSelectionViewModel::class)
    abstract fun bindMediaSelectionViewModel(viewModel: MediaSelectionViewModel): ViewModel


    @ContributesAndroidInjector
    abstract fun mediaSelecitonDialog(): MediaSelectionDialog

    @ContributesAndroidInjector
    abstract fun takeOneMorePictureDialog(): TakeOneMorePictureDialog
}
