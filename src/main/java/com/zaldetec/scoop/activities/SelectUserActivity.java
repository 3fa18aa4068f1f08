/*
 * Shows the user list layout; onCreate only inflates it and attaches no data or listeners.
 */
package com.zaldetec.scoop.activities;

import android.os.Bundle;

import com.zaldetec.scoop.R;

public class SelectUserActivity extends BaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
	}
}
