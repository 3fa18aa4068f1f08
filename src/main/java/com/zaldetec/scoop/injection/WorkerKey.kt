/*
 * Map key annotation that keys Dagger multibindings by ListenableWorker class, which matches the
 * key type of the map DaggerWorkerFactory receives.
 */
package com.zaldetec.scoop.injection

import androidx.work.ListenableWorker

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
     annotation class WorkerKey(val value: KClass<out ListenableWorker>)
