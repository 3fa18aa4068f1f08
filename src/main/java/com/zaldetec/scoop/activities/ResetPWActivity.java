/*
 * Validates an email address and sends a password reset request for it. requestReset checks, in
 * order, that the trimmed input is not empty, that it matches the platform email pattern and that
 * the device is online. It stops at the first failure with an inline error or a dialog; only then
 * does it call resetPassword on an io thread and handle the outcome on the main thread.
 */
package com.zaldetec.scoop.activities;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Opened from the login screen: asks the server to mail a password reset link to the account's
 * email, then goes back to the login.
 */
public class ResetPWActivity extends BaseActivity {

    @Inject
    APIConnection apiConnection;

    @Inject
    AutoDisposable autoDisposable;

    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setDisplayHomeAsUp();
        // Ties the subscriptions added to autoDisposable to this activity's lifecycle.
        autoDisposable.bindTo(getLifecycle());
        email = findViewById(R.id.reset_email);
        findViewById(R.id.reset_send).setOnClickListener(view -> requestReset());
    }

    private void requestReset() {
        String address = email.getText().toString().trim();
        if (address.isEmpty()) {
            email.setError(getString(R.string.please_enter_email));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            email.setError(getString(R.string.error_invalid_email));
            return;
        }
        // Checked before subscribing, so an offline device gets the network dialog instead of a
        // request that cannot succeed.
        if (!ScoopApp.isOnline()) {
            showCustomDialog(builder -> builder.setTitle(R.string.error_need_network_title)
                    .setMessage(R.string.error_need_network_conection)
                    .setPositiveButton(R.string.close, null));
            return;
        }
        // The request runs on an io thread and its outcome is handled on the main thread, where
        // toasts, dialogs and finish may be called.
        autoDisposable.add(apiConnection.resetPassword(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Toast.makeText(this, R.string.reset_password_sent, Toast.LENGTH_LONG).show();
                    finish();
                }, error -> {
                    // The screen stays open so the address can be corrected or sent again.
                    Timber.e(error);
                    showCustomDialog(builder -> builder.setMessage(R.string.reset_password_failed)
                            .setPositiveButton(R.string.close, null));
                }));
    }
}
