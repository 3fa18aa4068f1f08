package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate a global files directory root.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalFilesDirectory
