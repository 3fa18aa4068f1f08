/*
 * Initializes SoLoader with the application, passing false as its native exopackage flag, and the
 * network plugin is only stored.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.soloader.SoLoader

class DebugFlipperInitializer(private val networkPlugin: NetworkFlipperPlugin) : AppInitializer {

    override fun init(application: Application) {
        SoLoader.init(application, false)
    }
}
