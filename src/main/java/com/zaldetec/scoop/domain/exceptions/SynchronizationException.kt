/*
 * Wraps any throwable, possibly null, and puts its toString text into the message.
 */
package com.zaldetec.scoop.domain.exceptions

class SynchronizationException(throwable: Throwable?): Throwable("Sync error: Cause $throwable", throwable)
