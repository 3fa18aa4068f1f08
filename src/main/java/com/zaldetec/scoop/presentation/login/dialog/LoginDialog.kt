/*
 * Shows a login form that cannot be cancelled and passes the typed email and password to a
 * LoginViewModel. The view model's state stream drives the form. Idle re-enables the sign-in
 * button and submission from the keyboard, progress shows the loader and locks input, and success
 * dismisses the dialog. A separate error-event stream, read through consume(), marks the email or
 * password field or shows a toast. All view lookups use the fragment's inflated view and force
 * non-null with !!, so they need onCreateView to have run first.
 */
package com.zaldetec.scoop.presentation.login.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.authorization.EmailValidationError
import com.zaldetec.scoop.domain.authorization.Idle
import com.zaldetec.scoop.domain.authorization.InProgress
import com.zaldetec.scoop.domain.authorization.LoginValidationResult
import com.zaldetec.scoop.domain.authorization.Success
import com.zaldetec.scoop.extensions.exhaustive
import com.zaldetec.scoop.extensions.string
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.login.LoginViewModel
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class LoginDialog : DaggerDialogFragment() {

    /**
     * Dagger injects this when the fragment attaches, and the lazy viewModel reads it only on
     * first access, so viewModel must not be touched before injection.
     */
    @Inject
    lateinit var vmFactory: LoginViewModel.Factory

    // Shared with the activity, created through the assisted factory
    private val viewModel by createViewModelLazy(
        LoginViewModel::class,
        { requireActivity().viewModelStore },
        { AssistedViewModelFactory { vmFactory.create(true) } }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container, because the dialog fragment adds the
        // returned view itself.
        return inflater.inflate(
            R.layout.dialog_login,
            container,
            false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and touches outside the dialog do nothing, so the dialog closes only
        // through dismiss() on Success.
        this.isCancelable = false
        // The click listener reads both fields when it fires, so it always sends the current text.
        view?.findViewById<Button>(R.id.signInButton)!!.setOnClickListener {
            val email = view?.findViewById<EditText>(R.id.email)
            val password = view?.findViewById<EditText>(R.id.password)
            viewModel.loginUser(email!!.string, password!!.string)
        }
        // The observers are bound to the fragment's lifecycle, and LiveData replays its latest
        // value when they become active, so a recreated dialog picks up the current state.
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.viewState.observe(this, Observer { state ->
            when (state!!) {
                LoginViewModel.LoginViewState.Idle -> {
                    showIdleState()
                }
                is LoginViewModel.LoginViewState.ShowLoginProgress -> {
                    showLoginProgress(state)
                }
                // The dialog has no status bar; the form stays ready for another try.
                LoginViewModel.LoginViewState.NoNetworkConnectionError -> showIdleState()
            }
        })
        // A null from consume() skips the event, so an event that has already been handled does
        // nothing if it is delivered again.
        viewModel.errorEvents.observe(this, Observer { event ->
            event?.consume()?.let { errorEvent ->
                when (errorEvent) {
                    LoginViewModel.LoginErrorEvent.WrongCredentials -> {
                        // Only the password field is marked and focused, so the typed email stays
                        // in place for a retry.
                        view?.findViewById<EditText>(R.id.password)!!.error =
                            getString(R.string.invalid_email_password_combo)
                        view?.findViewById<EditText>(R.id.password)!!.requestFocus()
                    }
                    is LoginViewModel.LoginErrorEvent.ValidationError -> {
                        handleValidationError(errorEvent.validationFailed)
                    }
                    LoginViewModel.LoginErrorEvent.UnknownError -> {
                        Toast.makeText(requireContext(), R.string.an_error_has_occured, Toast.LENGTH_SHORT).show()
                    }
                }.exhaustive
            }
        })
    }

    /**
     * Undoes the locks from InProgress by hiding the loader, re-enabling the button and installing
     * the submitting editor listener again.
     */
    private fun showIdleState() {
        view?.findViewById<View>(R.id.loader)!!.visibility = View.GONE
        view?.findViewById<EditText>(R.id.password)!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                val email = view?.findViewById<EditText>(R.id.email)
                val password = view?.findViewById<EditText>(R.id.password)
                viewModel.loginUser(email!!.string, password!!.string)
                true
            } else {
                false
            }
        }
        view?.findViewById<Button>(R.id.signInButton)!!.isEnabled = true
    }

    private fun showLoginProgress(state: LoginViewModel.LoginViewState.ShowLoginProgress) {
        // An Idle status goes back to the idle form, the same as the plain Idle view state.
        when (state.status) {
            Idle -> showIdleState()
            is InProgress -> {
                view?.findViewById<View>(R.id.loader)!!.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.signInButton)!!.isEnabled = false
                // Ignore editor actions while the login is running
                view?.findViewById<EditText>(R.id.password)!!.setOnEditorActionListener { _, _, _ -> false }
            }
            Success -> dismiss()
            // LoginError never gets here: the view model turns it into an error event.
            else -> {}
        }
    }

    private fun handleValidationError(validationFailed: LoginValidationResult.ValidationFailed) {
        // A null emailValidation means the email passed validation. The password check below runs
        // separately, so both fields can show errors at once.
        when (validationFailed.emailValidation) {
            EmailValidationError.EMPTY -> {
                view?.findViewById<EditText>(R.id.email)!!.error =
                    getString(R.string.please_enter_email)
            }
            EmailValidationError.WRONG_FORMAT -> {
                view?.findViewById<EditText>(R.id.email)!!.error =
                    getString(R.string.error_invalid_email)
            }
            null -> {}
        }
        if (validationFailed.isPasswordEmpty) {
            view?.findViewById<EditText>(R.id.password)!!.error =
                getString(R.string.please_enter_password)
        }
    }
}
