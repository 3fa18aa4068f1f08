/*
 * Populates a ScoopFieldDateTimeActivity's injectable fields from four providers held by the
 * injector. On each injectMembers call, every provider is resolved once and the results are
 * assigned in this order: the Android injector through the base-activity helper, then the edit
 * view-model factory, the dialog manager and the main view-model factory. The static inject
 * methods each write one field and can be used on their own. create builds the same injector as
 * the constructor.
 */
package com.zaldetec.scoop.presentation.edit;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ScoopFieldDateTimeActivity_MembersInjector implements MembersInjector<ScoopFieldDateTimeActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider;

    private final Provider<DialogManager> dialogManagerProvider;

    private final Provider<ViewModelProvider.Factory> mainVmFactoryProvider;

    /**
     * Only stores the providers. Nothing is resolved until injectMembers runs, so a failing
     * provider surfaces at injection time.
     */
    public ScoopFieldDateTimeActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider, Provider<ViewModelProvider.Factory> mainVmFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.vmFactoryProvider = vmFactoryProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.mainVmFactoryProvider = mainVmFactoryProvider;
    }

    public static MembersInjector<ScoopFieldDateTimeActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FormFieldValueEditViewModel.Factory> vmFactoryProvider,
            Provider<DialogManager> dialogManagerProvider,
            Provider<ViewModelProvider.Factory> mainVmFactoryProvider) {
        return new ScoopFieldDateTimeActivity_MembersInjector(androidInjectorProvider, vmFactoryProvider,
                dialogManagerProvider, mainVmFactoryProvider);
    }

    @Override
    public void injectMembers(ScoopFieldDateTimeActivity instance) {
        // The base activity owns the Android injector field, so its own helper performs the write.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectVmFactory(instance, vmFactoryProvider.get());
        // Dialog manager is set before the main view-model factory here. The address activity's
        // injector uses the opposite order, and each field is set independently.
        injectDialogManager(instance, dialogManagerProvider.get());
        injectMainVmFactory(instance, mainVmFactoryProvider.get());
    }

    public static void injectVmFactory(ScoopFieldDateTimeActivity instance,
            FormFieldValueEditViewModel.Factory vmFactory) {
        // Plain assignment: the activity field needs package or wider access, and null is stored
        // without a check.
        instance.vmFactory = vmFactory;
    }

    public static void injectDialogManager(ScoopFieldDateTimeActivity instance, DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectMainVmFactory(ScoopFieldDateTimeActivity instance,
            ViewModelProvider.Factory mainVmFactory) {
        instance.mainVmFactory = mainVmFactory;
    }
}
