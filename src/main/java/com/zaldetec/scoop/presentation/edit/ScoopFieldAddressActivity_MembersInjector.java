/*
 * Fills the injectable fields of a ScoopFieldAddressActivity from four stored providers.
 * injectMembers takes one value from each provider and assigns them in a fixed order: the Android
 * injector through the base-activity helper, then the edit view-model factory, the main view-model
 * factory and the dialog manager. Each static inject method sets a single field and can be called
 * on its own. create builds the same injector as the constructor.
 */
package com.zaldetec.scoop.presentation.edit;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ScoopFieldAddressActivity_MembersInjector implements MembersInjector<ScoopFieldAddressActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider;

    private final Provider<ViewModelProvider.Factory> mainVmFactoryProvider;

    private final Provider<DialogManager> dialogManagerProvider;

    /**
     * Keeps the providers unresolved, so any failure in a provider shows up when injectMembers
     * runs rather than when the injector is built.
     */
    public ScoopFieldAddressActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<ViewModelProvider.Factory> mainVmFactoryProvider, Provider<DialogManager> dialogManagerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.vmFactoryProvider = vmFactoryProvider;
        this.mainVmFactoryProvider = mainVmFactoryProvider;
        this.dialogManagerProvider = dialogManagerProvider;
    }

    public static MembersInjector<ScoopFieldAddressActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<ViewModelProvider.Factory> mainVmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider) {
        return new ScoopFieldAddressActivity_MembersInjector(androidInjectorProvider, vmFactoryProvider,
                mainVmFactoryProvider, dialogManagerProvider);
    }

    /**
     * Providers are asked again on every call. Whether a repeat injection gets new objects or
     * shared ones depends on each provider.
     */
    @Override
    public void injectMembers(ScoopFieldAddressActivity instance) {
        // The Android injector field belongs to the base activity, so that class's own static
        // helper does the assignment.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectVmFactory(instance, vmFactoryProvider.get());
        injectMainVmFactory(instance, mainVmFactoryProvider.get());
        injectDialogManager(instance, dialogManagerProvider.get());
    }

    public static void injectVmFactory(ScoopFieldAddressActivity instance,
            FormFieldValueEditViewModel.Factory vmFactory) {
        // Direct field write, so the activity's field must be visible from this package. A null
        // argument is stored without a check.
        instance.vmFactory = vmFactory;
    }

    public static void injectMainVmFactory(ScoopFieldAddressActivity instance,
            ViewModelProvider.Factory mainVmFactory) {
        instance.mainVmFactory = mainVmFactory;
    }

    public static void injectDialogManager(ScoopFieldAddressActivity instance, DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }
}
