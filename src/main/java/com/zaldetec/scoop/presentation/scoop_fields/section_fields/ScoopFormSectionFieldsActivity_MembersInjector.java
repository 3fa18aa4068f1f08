/*
 * Fills the injectable fields of a ScoopFormSectionFieldsActivity after the activity object
 * already exists, which field injection needs because the activity is not built through a Dagger
 * constructor. It holds ten providers, and injectMembers resolves each once per call and writes
 * the result into the matching field, starting with the Android injector that belongs to the
 * DaggerAppCompatActivity base. The static inject methods each set a single field and can be
 * called on their own. They assign the fields directly, so those fields must be reachable from
 * this class in the same package, not private.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.geolocation.LocationSettingsManager;
import com.zaldetec.scoop.presentation.media.MediaNavigatorManager;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider;
import com.zaldetec.scoop.util.PhoneNumberFinder;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoopFormSectionFieldsActivity_MembersInjector implements MembersInjector<ScoopFormSectionFieldsActivity> {
  // Resolved for the DaggerAppCompatActivity base class rather than for a field declared on this
  // activity.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ScoopFieldFailMessageProvider> failMessageProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PhoneNumberFinder> phoneNumberFinderProvider;

  private final Provider<AutoDisposable> autoDisposableProvider;

  // A general ViewModelProvider.Factory, kept apart from vmFactoryProvider, whose factory needs
  // ScoopFormSectionInitArguments at call time to build a ScoopSectionFieldsViewModel.
  private final Provider<ViewModelProvider.Factory> mainFactoryProvider;

  private final Provider<ScoopSectionFieldsViewModel.Factory> vmFactoryProvider;

  // Yields a factory rather than a manager, because the manager needs an ActivityResultRegistry
  // that only the activity can pass in later.
  private final Provider<FormFieldValueChangeManager.Factory> valueChangeManagerFactoryProvider;

  private final Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  // Only stores the providers. Nothing is resolved until injectMembers runs, so a failing binding
  // shows up at injection time, not when this object is built.
  public ScoopFormSectionFieldsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ScoopFieldFailMessageProvider> failMessageProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PhoneNumberFinder> phoneNumberFinderProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<ViewModelProvider.Factory> mainFactoryProvider,
      Provider<ScoopSectionFieldsViewModel.Factory> vmFactoryProvider,
      Provider<FormFieldValueChangeManager.Factory> valueChangeManagerFactoryProvider,
      Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.failMessageProvider = failMessageProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.phoneNumberFinderProvider = phoneNumberFinderProvider;
    this.autoDisposableProvider = autoDisposableProvider;
    this.mainFactoryProvider = mainFactoryProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.valueChangeManagerFactoryProvider = valueChangeManagerFactoryProvider;
    this.mediaManagerFactoryProvider = mediaManagerFactoryProvider;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
  }

  // Equivalent to calling the constructor; the ten providers must be passed in the same order.
  public static MembersInjector<ScoopFormSectionFieldsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ScoopFieldFailMessageProvider> failMessageProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PhoneNumberFinder> phoneNumberFinderProvider,
      Provider<AutoDisposable> autoDisposableProvider,
      Provider<ViewModelProvider.Factory> mainFactoryProvider,
      Provider<ScoopSectionFieldsViewModel.Factory> vmFactoryProvider,
      Provider<FormFieldValueChangeManager.Factory> valueChangeManagerFactoryProvider,
      Provider<MediaNavigatorManager.Factory> mediaManagerFactoryProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    return new ScoopFormSectionFieldsActivity_MembersInjector(androidInjectorProvider, failMessageProvider, dialogManagerProvider, phoneNumberFinderProvider, autoDisposableProvider, mainFactoryProvider, vmFactoryProvider, valueChangeManagerFactoryProvider, mediaManagerFactoryProvider, locationSettingsManagerProvider);
  }

  // Runs the base-class injection first, then sets the nine activity fields in declaration order.
  // Each provider is asked once per call, so injecting the same activity twice replaces every
  // field with whatever the providers return the second time.
  @Override
  public void injectMembers(ScoopFormSectionFieldsActivity instance) {
    // Goes through the base class's injector helper, because that field belongs to
    // DaggerAppCompatActivity and this class has no setter of its own for it.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFailMessageProvider(instance, failMessageProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
    injectPhoneNumberFinder(instance, phoneNumberFinderProvider.get());
    injectAutoDisposable(instance, autoDisposableProvider.get());
    injectMainFactory(instance, mainFactoryProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectValueChangeManagerFactory(instance, valueChangeManagerFactoryProvider.get());
    injectMediaManagerFactory(instance, mediaManagerFactoryProvider.get());
    injectLocationSettingsManager(instance, locationSettingsManagerProvider.get());
  }

  // Like every static inject method here, writes one field with no null check, so passing null
  // leaves that field null.
  public static void injectFailMessageProvider(ScoopFormSectionFieldsActivity instance,
      ScoopFieldFailMessageProvider failMessageProvider) {
    instance.failMessageProvider = failMessageProvider;
  }

  public static void injectDialogManager(ScoopFormSectionFieldsActivity instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectPhoneNumberFinder(ScoopFormSectionFieldsActivity instance,
      PhoneNumberFinder phoneNumberFinder) {
    instance.phoneNumberFinder = phoneNumberFinder;
  }

  public static void injectAutoDisposable(ScoopFormSectionFieldsActivity instance,
      AutoDisposable autoDisposable) {
    instance.autoDisposable = autoDisposable;
  }

  public static void injectMainFactory(ScoopFormSectionFieldsActivity instance,
      ViewModelProvider.Factory mainFactory) {
    instance.mainFactory = mainFactory;
  }

  public static void injectVmFactory(ScoopFormSectionFieldsActivity instance,
      ScoopSectionFieldsViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  // The stored value is the factory itself. The activity still has to call create with a registry
  // to obtain a FormFieldValueChangeManager.
  public static void injectValueChangeManagerFactory(ScoopFormSectionFieldsActivity instance,
      FormFieldValueChangeManager.Factory valueChangeManagerFactory) {
    instance.valueChangeManagerFactory = valueChangeManagerFactory;
  }

  public static void injectMediaManagerFactory(ScoopFormSectionFieldsActivity instance,
      MediaNavigatorManager.Factory mediaManagerFactory) {
    instance.mediaManagerFactory = mediaManagerFactory;
  }

  public static void injectLocationSettingsManager(ScoopFormSectionFieldsActivity instance,
      LocationSettingsManager locationSettingsManager) {
    instance.locationSettingsManager = locationSettingsManager;
  }
}
