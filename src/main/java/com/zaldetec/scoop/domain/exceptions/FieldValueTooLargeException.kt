/*
 * Throwable with no message or cause, identified only by its type.
 */
package com.zaldetec.scoop.domain.exceptions

class FieldValueTooLargeException: Throwable()
