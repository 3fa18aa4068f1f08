/*
 * Fills a ScoopFieldSelectionActivity's injectable fields from four providers stored at
 * construction. injectMembers resolves each provider once per call. It writes the Android injector
 * through the base-activity helper, then the edit view-model factory, the dialog manager and the
 * main view-model factory, in that order. The static inject methods each set one field and may be
 * called separately. create builds the same injector as the constructor.
 */
package com.zaldetec.scoop.presentation.form;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ScoopFieldSelectionActivity_MembersInjector implements MembersInjector<ScoopFieldSelectionActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider;

    private final Provider<DialogManager> dialogManagerProvider;

    private final Provider<ViewModelProvider.Factory> mainVmFactoryProvider;

    /**
     * Stores providers only, so nothing is created until an activity is injected.
     */
    public ScoopFieldSelectionActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider, Provider<ViewModelProvider.Factory> mainVmFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.vmFactoryProvider = vmFactoryProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.mainVmFactoryProvider = mainVmFactoryProvider;
    }

    public static MembersInjector<ScoopFieldSelectionActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider, Provider<ViewModelProvider.Factory> mainVmFactoryProvider) {
        return new ScoopFieldSelectionActivity_MembersInjector(androidInjectorProvider, vmFactoryProvider, dialogManagerProvider, mainVmFactoryProvider);
    }

    @Override
    public void injectMembers(ScoopFieldSelectionActivity instance) {
        // The Android injector field belongs to the base activity, so its helper does the
        // assignment rather than a direct write.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // The edit view-model factory is the FormFieldValueEditViewModel_Factory_Impl adapter when
        // the graph is wired through its create method.
        injectVmFactory(instance, vmFactoryProvider.get());
        injectDialogManager(instance, dialogManagerProvider.get());
        injectMainVmFactory(instance, mainVmFactoryProvider.get());
    }

    public static void injectVmFactory(ScoopFieldSelectionActivity instance,
            FormFieldValueEditViewModel.Factory vmFactory) {
        // The activity field must be reachable from this package for this write to compile. Null
        // is stored as given.
        instance.vmFactory = vmFactory;
    }

    public static void injectDialogManager(ScoopFieldSelectionActivity instance, DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectMainVmFactory(ScoopFieldSelectionActivity instance,
            ViewModelProvider.Factory mainVmFactory) {
        instance.mainVmFactory = mainVmFactory;
    }
}
