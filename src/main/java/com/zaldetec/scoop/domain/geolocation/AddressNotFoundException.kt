/*
 * Throwable subclass that carries no message or cause of its own.
 */
package com.zaldetec.scoop.domain.geolocation

class AddressNotFoundException : Throwable()
