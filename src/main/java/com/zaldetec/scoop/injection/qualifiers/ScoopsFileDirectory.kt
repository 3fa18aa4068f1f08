package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate a scoops directory root.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ScoopsFileDirectory
