/*
 * Validation outcome: OK, or failure with optional email error and password-empty flag.
 */
package com.zaldetec.scoop.domain.authorization

sealed class LoginValidationResult {

    data class ValidationFailed(
            val emailValidation: EmailValidationError?,
            val isPasswordEmpty: Boolean
    ) : LoginValidationResult()

    object ValidationOk : LoginValidationResult()
}
