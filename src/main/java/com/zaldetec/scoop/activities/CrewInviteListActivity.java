/*
 * Shows the crew invite list layout and adds nothing to the BaseActivity behaviour.
 */
package com.zaldetec.scoop.activities;

import android.os.Bundle;

import com.zaldetec.scoop.R;

public class CrewInviteListActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crew_invite_list);
	}
}
