/*
 * Singleton Filter with no criteria; one shared instance, compared by identity.
 */
package com.zaldetec.scoop.domain.filters

object NoFilter : Filter()
