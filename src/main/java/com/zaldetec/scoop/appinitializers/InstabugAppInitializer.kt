/*
 * Implements the initializer hook, and its init only checks ScoopApp.isProd without taking any
 * other action.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

import com.zaldetec.scoop.ScoopApp

class InstabugAppInitializer : AppInitializer {

    override fun init(application: Application) {
        if (ScoopApp.isProd) {
        }
    }
}
