package com.zaldetec.scoop.injection.qualifiers

import javax.inject.Qualifier

/**
 * Used to indicate the font resource used within the icon set.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ScoopIconSetFont
