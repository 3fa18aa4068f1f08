package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate a tasks directory root.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TasksFileDirectory
