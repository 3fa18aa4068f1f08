/*
 * The two reasons an email fails validation: it is empty or malformed.
 */
package com.zaldetec.scoop.domain.authorization

enum class EmailValidationError {
    EMPTY,
    WRONG_FORMAT
}
