package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate the default date format used for filenames.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FileNamingDateFormatter
