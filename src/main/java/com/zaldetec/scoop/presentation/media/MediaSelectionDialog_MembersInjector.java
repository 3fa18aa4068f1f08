/*
 * Injects a MediaSelectionDialog with six values: the Android injector for its
 * DaggerDialogFragment base, a navigator, a ViewModelProvider.Factory, a
 * MediaNavigatorManager.Factory, an AutoDisposable and a DialogManager. Every provider is stored
 * at construction and read once per injectMembers call. The public static inject methods each
 * write one field, so a component can inject a single field without this object.
 */
package com.zaldetec.scoop.presentation.media;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class MediaSelectionDialog_MembersInjector implements MembersInjector<MediaSelectionDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MediaSelectionNavigator> mediaSelectionNavigatorProvider;

  /**
   * This factory serves the dialog's ViewModelProvider, and it is separate from
   * mediaManagerFactory, which builds managers instead.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * A factory, not a manager, is injected because building a MediaNavigatorManager needs a Context
   * and an ActivityResultRegistry that this injector does not have.
   */
  private final Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider;

  /**
   * A value is requested on each injection. Whether two dialogs share one AutoDisposable depends
   * on the provider's scope.
   */
  private final Provider<AutoDisposable> autoDisposableProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so nothing is built until
   * injectMembers runs.
   */
  public MediaSelectionDialog_MembersInjector(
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

  public static MembersInjector<MediaSelectionDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaSelectionNavigator> mediaSelectionNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new MediaSelectionDialog_MembersInjector(androidInjectorProvider, mediaSelectionNavigatorProvider, viewModelFactoryProvider, mediaManagerFactoryProvider, autoDisposableProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(MediaSelectionDialog instance) {
    // The base-class step runs before the dialog's own fields, and those are set in the order
    // written. If any provider throws, the fields after it remain unset.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMediaSelectionNavigator(instance, mediaSelectionNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMediaManagerFactory(instance, mediaManagerFactoryProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectMediaSelectionNavigator(MediaSelectionDialog instance,
      MediaSelectionNavigator mediaSelectionNavigator) {
    // Each helper assigns the field directly, so these fields on MediaSelectionDialog must stay
    // visible to this package and must not be private.
    instance.mediaSelectionNavigator = mediaSelectionNavigator;
  }

  public static void injectViewModelFactory(MediaSelectionDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMediaManagerFactory(MediaSelectionDialog instance,
      MediaNavigatorManager.Factory mediaManagerFactory) {
    // The dialog must call create on this factory itself, with its context and registry, to obtain
    // a manager.
    instance.mediaManagerFactory = mediaManagerFactory;
  }

  public static void injectAutoDisposable(MediaSelectionDialog instance,
      AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }

  public static void injectDialogManager(MediaSelectionDialog instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
