/*
 * Throwable carrying a required message, which toString prints after its class name.
 */
package com.zaldetec.scoop.domain.exceptions

class DataSendUnrepeatableException(message: String) : Throwable(message) {
    override fun toString(): String {
        return "DataSendUnrepeatableException() - $message"
    }
}
