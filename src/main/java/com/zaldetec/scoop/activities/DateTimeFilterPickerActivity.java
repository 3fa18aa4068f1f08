/*
 * Edits the minimum or maximum bound of one form field's date-time filter. The shared state is the
 * static formFieldSet and formFieldMap on ScoopFilterFieldActivity. onResume reads the field id
 * and which bound to edit, reuses the field's JSON object when the set already holds the id, and
 * fills the pickers with the saved bound or the current time. Done writes the picked moment as an
 * ISO 8601 string under "min" or "max". It then puts the object into the map, adds the id to the
 * set and finishes, so the filter screen sees the value on return.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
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
import com.zaldetec.scoop.util.DataUtil;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DateTimeFilterPickerActivity extends BaseActivity {
    
	private String formFieldId;
	private JSONObject jsonObject;
    private boolean isMin;
    
	private DaoSession session;
    private DatePicker dp;
    private TimePicker tp;
    
    private Date newDateTime;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMin;
    
    private Activity activity;
    
	public DateTimeFilterPickerActivity() {
		session = DBHelper.getInstance().getSession();
		activity = this;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_time_filter_picker);
		setDisplayHomeAsUp();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {

		Intent intent = getIntent();		
		if(intent.getSerializableExtra("form_field_id") != null)
		{
			formFieldId = intent.getSerializableExtra("form_field_id").toString();
        }
		// Without an is_min extra the flag keeps its previous value, which starts false, so the
		// max bound is edited.
		if(intent.hasExtra("is_min"))
		{
			isMin = intent.getBooleanExtra("is_min", false);
		}
		
    	// time_only only hides the date picker. The picker is still initialised and read on done,
    	// so the stored date is the saved or current date.
    	boolean timeOnly = intent.getBooleanExtra("time_only",false);

        dp = (DatePicker)findViewById(R.id.mydatepicker);
        tp = (TimePicker)findViewById(R.id.mytimepicker);

        dp.setVisibility( (timeOnly)?View.GONE:View.VISIBLE);
        tp.setVisibility(View.VISIBLE);
        
        Calendar cal = Calendar.getInstance();

        // Reusing the stored object keeps the other bound and any other keys when only one bound
        // is changed.
        if(ScoopFilterFieldActivity.formFieldSet.contains(formFieldId))
        {
        	jsonObject = ScoopFilterFieldActivity.formFieldMap.get(formFieldId);
        }
        else
        {
        	// A new object holds only form_field_id. It does not reach the shared map until done
        	// is chosen.
        	jsonObject = new JSONObject();
        	try {
				jsonObject.put("form_field_id", formFieldId);
			} catch (JSONException e) {
				System.out.println("logcat "+e);
			}

        }
        
        if(ScoopFilterFieldActivity.formFieldSet.contains(formFieldId))
        {
        	// optString yields an empty string for a missing key. Whenever parsing gives null, the
        	// pickers fall back to the current date and time.
        	String dateString = isMin?jsonObject.optString("min"):jsonObject.optString("max");

        	Date savedDateTime = DataUtil.iso8601DateFromString(dateString);
        	
        	if(savedDateTime == null)
        	{
        		mYear = cal.get(Calendar.YEAR);
        		mMonth = cal.get(Calendar.MONTH);
        		mDay = cal.get(Calendar.DAY_OF_MONTH);
        		mHour = cal.get(Calendar.HOUR_OF_DAY);
        		mMin = cal.get(Calendar.MINUTE);
        	}
        	else
        	{
        		cal.setTime(savedDateTime);
        		
        		mYear = cal.get(Calendar.YEAR);
        		mMonth = cal.get(Calendar.MONTH);
        		mDay = cal.get(Calendar.DAY_OF_MONTH);
        		mHour = cal.get(Calendar.HOUR_OF_DAY);
        		mMin = cal.get(Calendar.MINUTE);
        	}
        }
        else
        {
    		mYear = cal.get(Calendar.YEAR);
    		mMonth = cal.get(Calendar.MONTH);
    		mDay = cal.get(Calendar.DAY_OF_MONTH);
    		mHour = cal.get(Calendar.HOUR_OF_DAY);
    		mMin = cal.get(Calendar.MINUTE);
        }
        

        // The deprecated hour and minute setters are why the method suppresses deprecation
        // warnings.
        tp.setCurrentHour(mHour);
        tp.setCurrentMinute(mMin);

        // The month is Calendar's zero-based value, which DatePicker also uses, so March is passed
        // as 2. No change listener is attached.
        dp.init(mYear, mMonth, mDay, null);

		super.onResume();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.done_action_menu, menu);

		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.done:
			
			Calendar c = Calendar.getInstance();
			// Hour and minute default to 0 when the time picker was never looked up.
			int hour = 0;
            if(tp != null)
            {
                hour = tp.getCurrentHour();
            }
            int min = 0;
            if(tp != null)
            {
                min = tp.getCurrentMinute();
            }

					
		    // Seconds and milliseconds are reset to zero. Picking 10:30 at
		    // 09:15:42.123 stores 10:30:00.000.
		    c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), hour, min);
		    c.set(Calendar.SECOND, 0);
		    c.set(Calendar.MILLISECOND, 0);
		    
		    Date modDateTime = c.getTime();
			
        	boolean timeOnly = getIntent().getBooleanExtra("time_only",false);
    		
		    // The bound is stored as text through DataUtil, the same form onResume parses back on
		    // the next visit.
		    String newDateTimeString = DataUtil.iso8601StringFromDate(modDateTime);	
		    		    
			try {
				if(isMin)
				{
					jsonObject.put("min", newDateTimeString);
				}
				else
				{
					jsonObject.put("max", newDateTimeString);
				}
			} catch (JSONException e) {
				System.out.println("logcat "+e);
			}
			// The map entry is written before the id goes into the set, because onResume reads the
			// map only for ids that are in the set.
			ScoopFilterFieldActivity.formFieldMap.put(formFieldId, jsonObject);
        	ScoopFilterFieldActivity.formFieldSet.add(formFieldId);
		    
            finish();
            return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
