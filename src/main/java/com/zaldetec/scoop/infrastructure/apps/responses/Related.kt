/*
 * Wraps a single non-null Int, due_days, as an immutable data class with value-based equality.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

data class Related(
    val due_days: Int,
)
