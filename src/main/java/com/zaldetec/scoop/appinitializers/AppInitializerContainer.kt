/*
 * Combines a set of initializers into one initializer and runs each of them in the set's iteration
 * order when init is called.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

class AppInitializerContainer(private val appInitializers: Set<AppInitializer>) : AppInitializer {

    override fun init(application: Application) {
        appInitializers.forEach { it.init(application) }
    }
}
