package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate the directory where temporary files should be stored.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TemporaryFilesDir
