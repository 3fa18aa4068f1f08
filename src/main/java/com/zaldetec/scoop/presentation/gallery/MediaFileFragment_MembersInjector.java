/*
 * Fills the injectable fields of a MediaFileFragment that already exists. injectMembers first sets
 * the Android injector that the fragment's DaggerFragment base uses, then stores the
 * ViewModelProvider.Factory in the fragment's viewModelFactory field. Both providers are kept from
 * construction and are queried again on every injection.
 */
package com.zaldetec.scoop.presentation.gallery;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MediaFileFragment_MembersInjector implements MembersInjector<MediaFileFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MediaFileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MediaFileFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MediaFileFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MediaFileFragment instance) {
    // The base-class field is handed to DaggerFragment's own injector, so this class only assigns
    // the field declared on MediaFileFragment. If this provider throws, viewModelFactory is left
    // unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setter lets a caller inject this one field without providers. It writes the field
   * directly, so viewModelFactory must stay visible within the package.
   */
  public static void injectViewModelFactory(
      MediaFileFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
