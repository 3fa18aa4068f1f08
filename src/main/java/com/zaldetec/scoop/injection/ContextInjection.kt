/*
 * Injects an object's members through the application context, which must implement
 * HasAndroidInjector, or else the cast throws.
 */
package com.zaldetec.scoop.injection

import android.content.Context

import dagger.android.HasAndroidInjector

import kotlin.jvm.JvmStatic

object ContextInjection {
    @JvmStatic
    fun inject(to: Any, with: Context) {
        val tmpContext = with.applicationContext
        (tmpContext as HasAndroidInjector).androidInjector().inject(to)
    }
}
