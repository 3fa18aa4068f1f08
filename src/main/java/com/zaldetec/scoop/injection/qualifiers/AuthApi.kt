package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate an auth api client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthApi
