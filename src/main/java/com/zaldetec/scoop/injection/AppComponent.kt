/*
 * Declares the application-wide Dagger component that injects ScoopApp and combines every module
 * listed in its annotation. Because it is marked Singleton, bindings with that scope exist once
 * per component instance. The nested Builder, taken from AndroidInjector.Builder, builds the
 * component around the ScoopApp instance, which then becomes available as a binding.
 */
package com.zaldetec.scoop.injection

import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.injection.modules.AppInitializersModule
import com.zaldetec.scoop.injection.modules.AppModule
import com.zaldetec.scoop.injection.modules.AuthModule
import com.zaldetec.scoop.injection.modules.BroadcastReceiversModule
import com.zaldetec.scoop.injection.modules.BuildersModule
import com.zaldetec.scoop.injection.modules.LegacyModule
import com.zaldetec.scoop.injection.modules.NetworkModule
import com.zaldetec.scoop.injection.modules.PersistenceModule
import com.zaldetec.scoop.injection.modules.RepositoriesModule
import com.zaldetec.scoop.injection.modules.ServicesModule
import com.zaldetec.scoop.injection.modules.ValidatorsModule
import com.zaldetec.scoop.injection.modules.ViewModelBuilder
import com.zaldetec.scoop.injection.modules.WorkersModule
import com.zaldetec.scoop.presentation.media.MediaSelectionBuilder
import com.zaldetec.scoop.presentation.sync.SyncBuilder

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    BroadcastReceiversModule::class,
    AppModule::class,
    AppInitializersModule::class,
    RepositoriesModule::class,
    PersistenceModule::class,
    NetworkModule::class,
    AuthModule::class,
    ViewModelBuilder::class,
    WorkersModule::class,
    LegacyModule::class,
    SyncBuilder::class,
    ServicesModule::class,
    BuildersModule::class,
    FormDisplayRuleBuilder::class,
    MediaSelectionBuilder::class,
    ValidatorsModule::class
])
/**
 * Extending AndroidInjector lets this component inject ScoopApp's members directly.
 */
interface AppComponent : AndroidInjector<ScoopApp> {
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<ScoopApp>()
}
