/*
 * Starts the password-reset or account-registration screen from whatever Context the caller passes
 * in. It keeps no state, so one injected instance can serve any caller.
 */
package com.zaldetec.scoop.presentation.login

import android.content.Context
import android.content.Intent
import com.zaldetec.scoop.activities.ResetPWActivity
import com.zaldetec.scoop.activities.ScoopAccountActivity
import javax.inject.Inject

class LoginNavigator @Inject constructor() {

    fun navigateToForgotPassword(context: Context) {
        val intent = Intent(context, ResetPWActivity::class.java)
        context.startActivity(intent)
    }

    fun navigateToRegister(context: Context) {
        val intent = Intent(context, ScoopAccountActivity::class.java)
        context.startActivity(intent)
    }
}
