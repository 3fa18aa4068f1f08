package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate a download api client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DownloadApi
