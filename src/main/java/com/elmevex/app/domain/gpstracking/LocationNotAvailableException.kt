package com.elmevex.app.domain.gpstracking

/**
 * No location fix could be had: none is cached, the provider reports location unavailable, or the
 * lookup failed.
 */
class LocationNotAvailableException : Throwable()
