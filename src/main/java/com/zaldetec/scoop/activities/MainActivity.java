/*
 * Shows the activity_main layout and holds the provider authority and account type constants,
 * along with a shared static Account field that nothing here sets.
 */
package com.zaldetec.scoop.activities;

import android.accounts.Account;
import android.app.Activity;
import android.os.Bundle;

import com.zaldetec.scoop.R;

public class MainActivity extends Activity {
	public static final String AUTHORITY = "com.zaldetec.scoop.provider";
	public static final String ACCOUNT_TYPE = "com.zaldetec.scoop";
	public static Account mAccount;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);


	}

}
