/*
 * Error carrying validation failure details to Rx error handlers.
 */
package com.zaldetec.scoop.domain.authorization

class LoginValidationException(val validationFailed: LoginValidationResult.ValidationFailed) : Throwable()
