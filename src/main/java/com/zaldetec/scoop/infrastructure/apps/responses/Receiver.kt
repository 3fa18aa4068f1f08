/*
 * Wraps a single non-null full_name string as an immutable data class with value-based equality.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

data class Receiver(
    val full_name: String,
)
