/*
 * Dagger module that puts GalleryItemViewModel into the ViewModel map under its class key, so the
 * injected factory can build it, and that generates an injector for MediaFileFragment.
 */
package com.zaldetec.scoop.presentation.gallery

import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.injection.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class GalleryItemBuilder {
    @Binds
    @IntoMap
    @ViewModelKey(GalleryItemViewModel::class)
    abstract fun bindGalleryItem(vm: GalleryItemViewModel): ViewModel

    @ContributesAndroidInjector()
    abstract fun mediaFileFragment(): MediaFileFragment
}
