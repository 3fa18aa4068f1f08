/*
 * Shows a login form and drives it from a view model: the sign-in button and the keyboard's submit
 * action both pass the email and password text to loginUser. The screen then redraws itself from
 * two observed streams. The view-state stream switches between idle, progress and no-connection
 * displays, animating each change. The error stream delivers events that are taken with consume(),
 * and only non-null results are shown. When login succeeds, the activity opens the scoop list and
 * finishes itself.
 */
package com.zaldetec.scoop.presentation.login

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.transition.TransitionManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.ResetPWActivity
import com.zaldetec.scoop.activities.ScoopAccountActivity
import com.zaldetec.scoop.customViews.StatusBarView.Status
import com.zaldetec.scoop.domain.authorization.EmailValidationError
import com.zaldetec.scoop.domain.authorization.Idle
import com.zaldetec.scoop.domain.authorization.InProgress
import com.zaldetec.scoop.domain.authorization.LoginValidationResult
import com.zaldetec.scoop.domain.authorization.Success
import com.zaldetec.scoop.extensions.exhaustive
import com.zaldetec.scoop.extensions.getString
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_login.*
import javax.inject.Inject

class LoginActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var vmFactory: LoginViewModel.Factory

    @Inject
    lateinit var navigator: LoginNavigator

    /**
     * The view model is built lazily through vmFactory.create(). Its first access is in
     * initViewModel during onCreate, which runs after the Dagger activity base class has injected
     * vmFactory.
     */
    private val viewModel by viewModels<LoginViewModel> {
        AssistedViewModelFactory {
            vmFactory.create()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Focus goes to the email field only on a fresh start, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            findViewById<EditText>(R.id.email).requestFocus()
        }

        setupToolbar()

        signInButton.setOnClickListener {
            viewModel.loginUser(email.getString(), password.getString())
        }

        // The password field's keyboard-submit listener is installed only when an Idle state
        // arrives, so keyboard submission does nothing before then.
        initViewModel()

        no_account.setOnClickListener {
            startActivity(Intent(this, ScoopAccountActivity::class.java))
        }

        reset_password.setOnClickListener {
            startActivity(Intent(this, ResetPWActivity::class.java))
        }
    }

    private fun setupToolbar() {
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setIcon(R.drawable.scoop_logo)
    }

    private fun initViewModel() {
        viewModel.viewState.observe(this, {
            // Starts an animation for the layout changes that the state update below makes.
            TransitionManager.beginDelayedTransition(root as ViewGroup)
            when (it) {
                LoginViewModel.LoginViewState.Idle -> {
                    showIdleState()
                }
                is LoginViewModel.LoginViewState.ShowLoginProgress -> {
                    showLoginProgress(it)
                }
                LoginViewModel.LoginViewState.NoNetworkConnectionError -> {
                    showNoInternetConnection()
                }
            }
        })

        viewModel.errorEvents.observe(this, {
            // The status bar is cleared before the error is shown, so no progress indicator stays
            // on screen next to it.
            it?.consume()?.let { errorEvent ->
                TransitionManager.beginDelayedTransition(root as ViewGroup)
                status_bar.setStatus(null)
                // Because this when ends in exhaustive, every error event type must have a branch
                // here.
                when (errorEvent) {
                    is LoginViewModel.LoginErrorEvent.ValidationError -> {
                        handleValidationError(errorEvent.validationFailed)
                    }
                    LoginViewModel.LoginErrorEvent.WrongCredentials -> {
                        password.error = getString(R.string.invalid_email_password_combo)
                        password.requestFocus()
                    }
                    LoginViewModel.LoginErrorEvent.UnknownError -> {
                        Toast.makeText(this, R.string.an_error_has_occured, Toast.LENGTH_SHORT).show()
                    }
                }.exhaustive
            }
        })
    }

    private fun showIdleState() {
        // Submitting from the keyboard logs in, like the sign-in button
        password.setOnEditorActionListener { _, id, _ ->
            return@setOnEditorActionListener when (id) {
                // IME_NULL covers the Enter key and IME_ACTION_DONE covers the soft keyboard's
                // done key. Returning true marks the action as handled.
                EditorInfo.IME_NULL, EditorInfo.IME_ACTION_DONE -> {
                    viewModel.loginUser(email.getString(), password.getString())
                    true
                }
                else -> false
            }
        }
        status_bar.setStatus(null)
        // Re-enables the button that the in-progress state disables.
        signInButton.isEnabled = true
    }

    private fun showNoInternetConnection() {
        status_bar.setStatus(Status.LOST_CONNECTION)
    }

    private fun showLoginProgress(it: LoginViewModel.LoginViewState.ShowLoginProgress) {
        when (val status = it.status) {
            is Idle -> {
                showIdleState()
            }
            is InProgress -> {
                // Example: a progress status with authenticated false shows AUTHENTICATING. Once
                // authenticated is true, the same progress bar shows RETRIEVING_SCOOP_DATA.
                status_bar.setStatus(
                        if (status.authenticated) Status.RETRIEVING_SCOOP_DATA
                        else Status.AUTHENTICATING
                )
                status_bar.setProgress(status.progress)
                signInButton.isEnabled = false
                // Replaces the submitting listener with one that always returns false, so the
                // keyboard cannot start a second login until showIdleState reinstalls it.
                password.setOnEditorActionListener { _, _, _ ->
                    return@setOnEditorActionListener false
                }
            }
            is Success -> {
                val intent = Intent(this@LoginActivity, ScoopsActivity::class.java)
                // CLEAR_TOP clears activities above an existing ScoopsActivity, and finish() takes
                // the login screen off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            // LoginError never gets here: the view model turns it into an error event.
            else -> {}
        }
    }

    private fun handleValidationError(validationFailed: LoginValidationResult.ValidationFailed) {
        // The email and password checks are independent, so both fields can show an error at once.
        // Other email results leave the field's error unchanged.
        when (validationFailed.emailValidation) {
            EmailValidationError.EMPTY -> email.error = getString(R.string.please_enter_email)
            EmailValidationError.WRONG_FORMAT -> email.error = getString(R.string.error_invalid_email)
            else -> Unit
        }
        if (validationFailed.isPasswordEmpty) {
            password.error = getString(R.string.please_enter_password)
        }
    }
}
