package com.zaldetec.scoop.activities;

import android.os.Bundle;

import com.zaldetec.scoop.R;

/**
 * Opened from the login screen's no-account link. Accounts are not created in the app: a company
 * administrator invites users, so this screen explains that and leads back to the login.
 */
public class ScoopAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_account);
        setDisplayHomeAsUp();
        findViewById(R.id.account_back_to_login).setOnClickListener(view -> finish());
    }
}
