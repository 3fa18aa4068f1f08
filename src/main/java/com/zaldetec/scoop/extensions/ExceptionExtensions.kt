package com.zaldetec.scoop.extensions

import android.system.ErrnoException
import android.system.OsConstants

/**
 * True when this throwable, or one of its causes, reports a full disk (ENOSPC). Java IO only
 * carries the errno in an ErrnoException cause or in the message text.
 */
fun Throwable.isNoSpaceLeftException(): Boolean =
    generateSequence(this) { it.cause?.takeIf { cause -> cause !== it } }.any {
        (it is ErrnoException && it.errno == OsConstants.ENOSPC) ||
                it.message?.contains("ENOSPC") == true ||
                it.message?.contains("No space left on device") == true
    }
