/*
 * Shows the calendar layout with an up arrow whose default action, from the base class, closes the
 * activity.
 */
package com.zaldetec.scoop.activities;

import android.os.Bundle;

import com.zaldetec.scoop.R;

public class CalendarActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_calendar);

		setDisplayHomeAsUp();
	}

}
