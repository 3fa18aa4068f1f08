/*
 * Adapts Timber to a plain (Throwable) -> Unit function, logging each throwable at error level.
 */
package com.zaldetec.scoop.presentation.scoop_fields

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
