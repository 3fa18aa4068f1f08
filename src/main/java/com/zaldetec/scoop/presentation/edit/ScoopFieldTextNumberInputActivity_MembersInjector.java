/*
 * Sets the injectable fields of a ScoopFieldTextNumberInputActivity from four providers kept by
 * the injector. injectMembers asks each provider for one value per call. It assigns the Android
 * injector through the base-activity helper first, then the edit view-model factory, the dialog
 * manager and the main view-model factory. The static inject methods write a single field each and
 * can be called on their own. create builds the same injector as the constructor.
 */
package com.zaldetec.scoop.presentation.edit;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ScoopFieldTextNumberInputActivity_MembersInjector implements MembersInjector<ScoopFieldTextNumberInputActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider;

    private final Provider<DialogManager> dialogManagerProvider;

    private final Provider<ViewModelProvider.Factory> mainVmFactoryProvider;

    /**
     * Holds providers rather than values, so resolution is deferred until an activity is injected.
     */
    public ScoopFieldTextNumberInputActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider, Provider<ViewModelProvider.Factory> mainVmFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.vmFactoryProvider = vmFactoryProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.mainVmFactoryProvider = mainVmFactoryProvider;
    }

    public static MembersInjector<ScoopFieldTextNumberInputActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider,
            Provider<ViewModelProvider.Factory> mainVmFactoryProvider) {
        return new ScoopFieldTextNumberInputActivity_MembersInjector(androidInjectorProvider, vmFactoryProvider,
                dialogManagerProvider, mainVmFactoryProvider);
    }

    @Override
    public void injectMembers(ScoopFieldTextNumberInputActivity instance) {
        // The Android injector field lives in the base activity, so that class's static helper
        // assigns it.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // The edit view-model factory lets the activity build a view model for a specific field id
        // at run time.
        injectVmFactory(instance, vmFactoryProvider.get());
        injectDialogManager(instance, dialogManagerProvider.get());
        injectMainVmFactory(instance, mainVmFactoryProvider.get());
    }

    public static void injectVmFactory(ScoopFieldTextNumberInputActivity instance,
            FormFieldValueEditViewModel.Factory vmFactory) {
        // Direct field writes like this need the activity field to be visible from this package. A
        // null value is stored unchecked.
        instance.vmFactory = vmFactory;
    }

    public static void injectDialogManager(ScoopFieldTextNumberInputActivity instance,
            DialogManager dialogManager) {
        // Repeat injection overwrites the previous dialog manager with whatever the provider
        // returns next.
        instance.dialogManager = dialogManager;
    }

    public static void injectMainVmFactory(ScoopFieldTextNumberInputActivity instance,
            ViewModelProvider.Factory mainVmFactory) {
        instance.mainVmFactory = mainVmFactory;
    }
}
