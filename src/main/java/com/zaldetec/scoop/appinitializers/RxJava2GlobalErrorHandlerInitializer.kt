/*
 * Installs a global RxJava error handler so that undeliverable errors are logged through Timber
 * instead of reaching RxJava's default crash behaviour.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

import io.reactivex.plugins.RxJavaPlugins

import timber.log.Timber

class RxJava2GlobalErrorHandlerInitializer : AppInitializer {

    override fun init(application: Application) {
        RxJavaPlugins.setErrorHandler {
            Timber.e(it, "Undeliverable Rx Exception")
        }
    }
}
