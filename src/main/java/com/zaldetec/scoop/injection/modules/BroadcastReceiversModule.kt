/*
 * Makes dagger.android generate a subcomponent for RefreshDataBroadcastReceiver, so the receiver's
 * @Inject members are filled when it asks for injection.
 */
package com.zaldetec.scoop.injection.modules

import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BroadcastReceiversModule {
    @ContributesAndroidInjector
    abstract fun syncCompletedReceiver(): RefreshDataBroadcastReceiver
}
