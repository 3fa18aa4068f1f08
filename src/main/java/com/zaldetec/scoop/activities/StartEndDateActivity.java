/*
 * Edits either the start date or the end date of one scoop with a date picker and a time picker.
 * onResume reads "scoopId" and "scoopField" from the intent, loads the scoop and the field's ISO
 * 8601 value, and fills the pickers with that value or with the current time. The done item writes
 * the picked value to that field. When the other date is empty, unparseable or now on the wrong
 * side, it moves that date to one hour away. Then it saves the scoop through the DAO, broadcasts
 * "data.changed", and records one change event per date field it touched.
 */
package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;

import java.util.Calendar;
import java.util.Date;

public class StartEndDateActivity extends BaseActivity {

	/**
	 * Picker values; mMonth is zero-based, as Calendar and DatePicker both use.
	 */
	private int mYear, mMonth, mDay, mMin, mHour;
	private DaoSession session;
	private TimePicker tp;
	private DatePicker dp;
	private Date newDateTime;
	Scoop scoop;
	/**
	 * dateTime holds the stored ISO 8601 string of the field being edited, and scoopField names
	 * that field ("startDate" or "endDate").
	 */
	String dateTime,scoopField,scoopId;


	/**
	 * The DB session is taken in the constructor, before onCreate, from the DBHelper singleton.
	 */
	public StartEndDateActivity() {
		this.session = DBHelper.getInstance().getSession();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_date_time_filter_picker);

		setDisplayHomeAsUp();

	}

	@Override
	public void onResume() {

		Intent intent = getIntent();
		if(intent.getSerializableExtra("scoopId")!=null)
			scoopId = intent.getSerializableExtra("scoopId").toString();

		if(intent.getSerializableExtra("scoopField")!=null)
			scoopField = intent.getSerializableExtra("scoopField").toString();


		// Without a scoop id or a field name the screen closes.
		if(scoopId == null || DataUtil.isStringEmpty(scoopField)) { // validation
			finish();
		} else {
			scoop = Scoop.getScoopbyId(scoopId);
			// A field name other than the two handled here leaves dateTime null, so the pickers
			// show the current time.
			if(scoopField.equals("endDate")) {
				dateTime = scoop.getEndDate();
			} else if(scoopField.equals("startDate")){
				dateTime = scoop.getStartDate();
			}
		}

		dp = (DatePicker) findViewById(R.id.filter_date_picker);
		tp = (TimePicker) findViewById(R.id.time_picker);
		dp.setVisibility(View.VISIBLE);
		tp.setVisibility(View.VISIBLE);
		Calendar calendar = Calendar.getInstance();
		// An empty or unparseable stored value leaves the pickers at the current time; only a
		// value that parses sets them to the stored date.
		if (!DataUtil.isStringEmpty(dateTime)) {
			Date calDate = DataUtil.iso8601DateFromString(dateTime);
			if (calDate == null) {
				// The stored date could not be parsed, set it to now
				mYear = calendar.get(Calendar.YEAR);
				mMonth = calendar.get(Calendar.MONTH);
				mDay = calendar.get(Calendar.DAY_OF_MONTH);
				mHour = calendar.get(Calendar.HOUR_OF_DAY);
				mMin = calendar.get(Calendar.MINUTE);
			} else {
				// Use the stored date
				calendar.setTime(calDate);
				mYear = calendar.get(Calendar.YEAR);
				mMonth = calendar.get(Calendar.MONTH);
				mDay = calendar.get(Calendar.DAY_OF_MONTH);
				mHour = calendar.get(Calendar.HOUR_OF_DAY);
				mMin = calendar.get(Calendar.MINUTE);
			}
		} else {
			// If this is the first time setting the date, set it to now
			mYear = calendar.get(Calendar.YEAR);
			mMonth = calendar.get(Calendar.MONTH);
			mDay = calendar.get(Calendar.DAY_OF_MONTH);
			mHour = calendar.get(Calendar.HOUR_OF_DAY);
			mMin = calendar.get(Calendar.MINUTE);
		}
		tp.setCurrentHour(mHour);
		tp.setCurrentMinute(mMin);
		// No change listener is passed; the picker values are read only when done is pressed.
		dp.init(mYear, mMonth, mDay, null);
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.done_action_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.done: {
				Calendar cal = Calendar.getInstance();
				// With no time picker the time falls back to 00:00.
				int hour = tp==null ? 0 : tp.getCurrentHour();
				int min = tp == null ? 0 : tp.getCurrentMinute();
				// set() does not touch seconds or milliseconds, so those stay at the values from
				// getInstance, i.e. the current moment.
				cal.set(dp.getYear(),dp.getMonth(),dp.getDayOfMonth(),hour,min);
				Date date = cal.getTime();
				String isoString = DataUtil.iso8601StringFromDate(date);
				boolean changedEndDate = false;
				boolean changedStartDate = false;
				// Any field name other than "endDate" is handled as the start date here.
				if(scoopField.equals("endDate")) {
					scoop.setEndDate(isoString);

					// Go through startDate to check whether it needs to be changed
					Calendar cal1 = Calendar.getInstance();
					cal1.setTime(date);
					cal1.add(Calendar.HOUR, -1);
					isoString = DataUtil.iso8601StringFromDate(cal1.getTime());
					// The start moves to one hour before the new end if it is empty, unparseable
					// or later than the new end. With the end set to 10:00, a start of 11:00
					// becomes 09:00, while a start of 08:00 stays.
					if(DataUtil.isStringEmpty(scoop.getStartDate()) || DataUtil.iso8601DateFromString(scoop.getStartDate()) == null || date.before(DataUtil.iso8601DateFromString(scoop.getStartDate()))) {
						scoop.setStartDate(isoString);
						changedStartDate = true;
					}
					changedEndDate = true;
				} else {
					scoop.setStartDate(isoString);

					// Go through endDate to check whether it needs to be changed
					Calendar cal1 = Calendar.getInstance();
					cal1.setTime(date);
					cal1.add(Calendar.HOUR, 1);
					isoString = DataUtil.iso8601StringFromDate(cal1.getTime());
					// Mirror case: the end moves to one hour after the new start if it is empty,
					// unparseable or earlier than the new start.
					if(DataUtil.isStringEmpty(scoop.getEndDate()) || DataUtil.iso8601DateFromString(scoop.getEndDate()) == null || date.after(DataUtil.iso8601DateFromString(scoop.getEndDate()))) {
						scoop.setEndDate(isoString);
						changedEndDate = true;
					}
					changedStartDate = true;
				}
				// Both possible date changes are saved in one update before the broadcast, so
				// listeners read the updated row.
				session.getScoopDao().update(scoop);
				sendBroadcast(new Intent("data.changed"));
				// One change event is written per changed field, so a shifted partner date
				// produces two events, each naming a single field.
				if(changedEndDate) {
					ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("endDate"), scoop.getUuid());
				}
				if(changedStartDate) {
					ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("startDate"), scoop.getUuid());
				}
				finish();
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
