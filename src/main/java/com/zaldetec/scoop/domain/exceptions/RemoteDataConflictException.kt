package com.zaldetec.scoop.domain.exceptions

/**
 * Throwable with an optional message; when it is absent, toString prints "null" after the dash.
 */
class RemoteDataConflictException(message: String? = null) : Throwable(message) {
    override fun toString(): String {
        return "RemoteDataConflictException() - $message"
    }
}
