/*
 * Calls LoginValidator.validate directly and inspects the RxJava stream it returns through a
 * TestObserver. A valid pair emits the ValidationOk singleton, while a failing pair ends in a
 * LoginValidationException whose ValidationFailed reports the email error and the empty-password
 * flag separately.
 */
package com.zaldetec.scoop.domain.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login form's validation rules: what LoginUseCase checks before it calls the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginValidatorTest {

    private final LoginValidator validator = new LoginValidator();

    /**
     * Takes the first error the stream ends with and unwraps its ValidationFailed; for a pair that
     * passes there is no error, so get(0) throws.
     */
    private LoginValidationResult.ValidationFailed failure(String email, String password) {
        Throwable error = validator.validate(email, password).test().errors().get(0);
        return ((LoginValidationException) error).getValidationFailed();
    }

    @Test
    public void aWellFormedEmailAndAPasswordPass() {
        // Mixed case, a plus tag and a two-part domain are all accepted.
        validator.validate("Anna.Smith+crew@Example.co.uk", "secret")
                .test().assertValue(LoginValidationResult.ValidationOk.INSTANCE);
    }

    @Test
    public void eachFieldFailsOnItsOwn() {
        LoginValidationResult.ValidationFailed empty = failure("", "secret");
        assertEquals(EmailValidationError.EMPTY, empty.getEmailValidation());
        assertFalse(empty.isPasswordEmpty());

        // "anna@example" is reported as WRONG_FORMAT, and the empty password is flagged in the
        // same result, so one failure carries both fields.
        LoginValidationResult.ValidationFailed wrong = failure("anna@example", "");
        assertEquals(EmailValidationError.WRONG_FORMAT, wrong.getEmailValidation());
        assertTrue(wrong.isPasswordEmpty());

        LoginValidationResult.ValidationFailed noPassword = failure("anna@example.com", "");
        // A null email error means the email passed and only the password failed.
        assertNull(noPassword.getEmailValidation());
        assertTrue(noPassword.isPasswordEmpty());
    }
}
