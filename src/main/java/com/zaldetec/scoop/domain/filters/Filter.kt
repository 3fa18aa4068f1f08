/*
 * Sealed base type whose subclasses here are NoFilter and ScoopsFilter.
 */
package com.zaldetec.scoop.domain.filters

sealed class Filter
