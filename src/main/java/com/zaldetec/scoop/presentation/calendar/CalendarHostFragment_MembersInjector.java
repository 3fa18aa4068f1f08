/*
 * Fills the injectable fields of an already-created CalendarHostFragment. injectMembers first sets
 * the android injector of the DaggerFragment base through dagger.android's own members injector,
 * then assigns the view model factory and the dialog manager, each taken from its provider at that
 * moment. The static inject methods write the fields directly from this class, so those fields in
 * CalendarHostFragment must not be private for this code to compile.
 */
package com.zaldetec.scoop.presentation.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CalendarHostFragment_MembersInjector implements MembersInjector<CalendarHostFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public CalendarHostFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<CalendarHostFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new CalendarHostFragment_MembersInjector(
        androidInjectorProvider, viewModelFactoryProvider, dialogManagerProvider);
  }

  /**
   * Base-class injection runs before the fragment's own fields. Each provider is asked once per
   * call, so injecting the same fragment twice can replace its fields with different objects,
   * depending on the providers.
   */
  @Override
  public void injectMembers(CalendarHostFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectViewModelFactory(
      CalendarHostFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDialogManager(
      CalendarHostFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
