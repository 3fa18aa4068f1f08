/*
 * Declares the single startup hook that each initializer implements, and it receives the
 * Application instance.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

interface AppInitializer {
    fun init(application: Application)
}
