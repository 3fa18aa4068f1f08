/*
 * IOException that requires a non-null cause and exposes it as non-nullable.
 */
package com.zaldetec.scoop.domain.exceptions

import java.io.IOException

class NetworkProblemsException(override val cause: Throwable): IOException(cause)
