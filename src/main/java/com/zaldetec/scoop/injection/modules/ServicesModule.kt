/*
 * Makes Dagger generate an injector so ScoopFcmListenerService instances can receive their
 * dependencies through dagger.android.
 */
package com.zaldetec.scoop.injection.modules

import com.zaldetec.scoop.network.push.ScoopFcmListenerService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServicesModule {
    @ContributesAndroidInjector
    abstract fun messagingService(): ScoopFcmListenerService
}
