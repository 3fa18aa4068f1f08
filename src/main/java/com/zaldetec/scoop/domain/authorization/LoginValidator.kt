/*
 * Checks login input lazily inside a Single, emitting ValidationOk or failing with one exception
 * that reports email and password problems together.
 */
package com.zaldetec.scoop.domain.authorization

import com.zaldetec.scoop.domain.authorization.EmailValidationError.EMPTY
import com.zaldetec.scoop.domain.authorization.EmailValidationError.WRONG_FORMAT
import com.zaldetec.scoop.domain.authorization.LoginValidationResult.ValidationFailed
import com.zaldetec.scoop.domain.authorization.LoginValidationResult.ValidationOk
import io.reactivex.Single
import java.util.regex.Pattern
import javax.inject.Inject

class LoginValidator @Inject constructor() {

    private val VALID_EMAIL_ADDRESS_REGEX = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)

    fun validate(email: String, password: String): Single<LoginValidationResult> =
            Single.fromCallable {
                val emailError = when {
                    // Checking for empty first means an empty email is reported as EMPTY, not
                    // WRONG_FORMAT.
                    email.isEmpty() -> EMPTY
                    !VALID_EMAIL_ADDRESS_REGEX.matcher(email).find() -> WRONG_FORMAT
                    else -> null
                }

                val passwordEmpty = password.isEmpty()
                // Throwing makes the Single fail, so callers' flatMap steps are skipped.
                if (emailError != null || passwordEmpty) {
                    throw LoginValidationException(ValidationFailed(emailError, passwordEmpty))
                } else {
                    ValidationOk
                }
            }
}
