/*
 * Injects a TakeOneMorePictureDialog with the Android injector for its DaggerDialogFragment base,
 * then a navigator, a ViewModelProvider.Factory, a MediaNavigatorManager.Factory, an
 * AutoDisposable and a DialogManager. The dependency set and the order match the
 * MediaSelectionDialog injector. Each provider is held from construction and asked for a value
 * once per injectMembers call, and each static helper writes exactly one field.
 */
package com.zaldetec.scoop.presentation.media;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class TakeOneMorePictureDialog_MembersInjector implements MembersInjector<TakeOneMorePictureDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MediaSelectionNavigator> mediaSelectionNavigatorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * A factory is held here because a MediaNavigatorManager also needs a Context and an
   * ActivityResultRegistry, which only the dialog can supply when it calls create.
   */
  private final Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * Only references are stored here and no provider is invoked, so failures in building a
   * dependency surface during injectMembers, not at construction.
   */
  public TakeOneMorePictureDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaSelectionNavigator> mediaSelectionNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mediaSelectionNavigatorProvider = mediaSelectionNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mediaManagerFactoryProvider = mediaManagerFactoryProvider;
    this.autoDisposableProvider = autoDisposableProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<TakeOneMorePictureDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaSelectionNavigator> mediaSelectionNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new TakeOneMorePictureDialog_MembersInjector(androidInjectorProvider, mediaSelectionNavigatorProvider, viewModelFactoryProvider, mediaManagerFactoryProvider, autoDisposableProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(TakeOneMorePictureDialog instance) {
    // The base-class injection comes first and the dialog's own fields follow in the order
    // written. A provider that throws leaves every later field null.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMediaSelectionNavigator(instance, mediaSelectionNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMediaManagerFactory(instance, mediaManagerFactoryProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectMediaSelectionNavigator(TakeOneMorePictureDialog instance,
      MediaSelectionNavigator mediaSelectionNavigator) {
    // The write is direct, so mediaSelectionNavigator and the other injected fields on
    // TakeOneMorePictureDialog must not be private.
    instance.mediaSelectionNavigator = mediaSelectionNavigator;
  }

  public static void injectViewModelFactory(TakeOneMorePictureDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMediaManagerFactory(TakeOneMorePictureDialog instance,
      MediaNavigatorManager.Factory mediaManagerFactory) {
    instance.mediaManagerFactory = mediaManagerFactory;
  }

  public static void injectAutoDisposable(TakeOneMorePictureDialog instance,
      AutoDisposable autoDisposable) {
    // The AutoDisposable is whatever the provider returns for this injection, and its sharing
    // across dialogs follows that provider's scope.
    instance.autoDisposable = autoDisposable;
  }

  public static void injectDialogManager(TakeOneMorePictureDialog instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
