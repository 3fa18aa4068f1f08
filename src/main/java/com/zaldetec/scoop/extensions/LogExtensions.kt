/*
 * Shared error handler that logs any throwable through Timber at error level.
 */
package com.zaldetec.scoop.extensions

import timber.log.Timber

val JUST_LOG_THROWABLE: (Throwable) -> Unit = { Timber.e(it) }
