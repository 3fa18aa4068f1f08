/*
 * Lets the user pick a preset date range or an exact from/to range and returns the choice as the
 * activity result. onCreate reads the starting range code, dates and due-date mode. onResume
 * builds the option list: the due-date set covers next, last and current periods, while the other
 * set covers past periods and periods to date. It then creates the adapter and the tap handler.
 * Tapping a preset returns its code at once, and tapping the highlighted option returns -1. EXACT
 * instead reveals the custom date rows and a Done action, which returns code 0 with the adapter's
 * dates. Results go back on the intent that started the activity, so its other extras travel back
 * too.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.IconTextView;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.adapters.SelectDatesListAdapter;
import com.zaldetec.scoop.util.DataUtil;

import java.util.ArrayList;

/**
 * The selected range travels in the "date_range_type" extra as a DateType code; EXACT is 0 and -1
 * means no range.
 */
public class SelectDatesActivity extends BaseActivity {

    private SelectDatesListAdapter adapter;
    private String dateFrom;
    private String dateTo;

    /**
     * Defaults to 0, the EXACT code, so a caller without "date_range_type" opens in custom-range
     * mode.
     */
    private int dateRangeType;

    /**
     * Read by onCreateOptionsMenu; each change is followed by invalidateOptionsMenu so the Done
     * action appears or disappears.
     */
    private boolean showDone = false;
    private boolean isDue = false;

    /**
     * Each constant carries the fixed integer code exchanged through "date_range_type"; toString
     * gives the label from the app-wide context's string resources.
     */
    public enum DateType {
        EXACT(0),
        LAST_WEEK(1),
        LAST_MONTH(2),
        LAST_YEAR(3),
        WEEK_TO_DATE(4),
        MONTH_TO_DATE(5),
        YEAR_TO_DATE(6),
        QUARTER_TO_DATE(7),
        PREVIOUS_WEEK(8),
        PREVIOUS_MONTH(9),
        PREVIOUS_QUARTER(10),
        PREVIOUS_YEAR(11),
        NEXT_WEEK(12),
        NEXT_MONTH(13),
        NEXT_QUARTER(14),
        LAST_QUARTER(15),
        THIS_MONTH(16),
        THIS_QUARTER(17);

        private int dateRangeType;

        DateType(int dateRangeType) {
            this.dateRangeType = dateRangeType;
        }

        public int getDateRangeType() {
            return dateRangeType;
        }

        @Override
        public String toString() {
            switch (this) {
                case EXACT:
                    return ScoopApp.context.getResources().getString(R.string.specify_date_range);
                case LAST_WEEK:
                    return ScoopApp.context.getResources().getString(R.string.last_7_days);
                case LAST_MONTH:
                    return ScoopApp.context.getResources().getString(R.string.last_30_days);
                case LAST_YEAR:
                    return ScoopApp.context.getResources().getString(R.string.last_365_days);
                case WEEK_TO_DATE:
                    return ScoopApp.context.getResources().getString(R.string.week_to_date);
                case MONTH_TO_DATE:
                    return ScoopApp.context.getResources().getString(R.string.month_to_date);
                case YEAR_TO_DATE:
                    return ScoopApp.context.getResources().getString(R.string.year_to_date);
                case QUARTER_TO_DATE:
                    return ScoopApp.context.getResources().getString(R.string.quarter_to_date);
                case PREVIOUS_WEEK:
                    return ScoopApp.context.getResources().getString(R.string.previous_week);
                case PREVIOUS_MONTH:
                    return ScoopApp.context.getResources().getString(R.string.previous_month);
                case PREVIOUS_QUARTER:
                    return ScoopApp.context.getResources().getString(R.string.previous_quarter);
                case PREVIOUS_YEAR:
                    return ScoopApp.context.getResources().getString(R.string.previous_year);
                case NEXT_MONTH:
                    return ScoopApp.context.getResources().getString(R.string.next_month);
                case NEXT_WEEK:
                    return ScoopApp.context.getResources().getString(R.string.next_week);
                case NEXT_QUARTER:
                    return ScoopApp.context.getResources().getString(R.string.next_quarter);
                case LAST_QUARTER:
                    return ScoopApp.context.getResources().getString(R.string.last_90_days);
                case THIS_MONTH:
                    return ScoopApp.context.getResources().getString(R.string.this_month);
                case THIS_QUARTER:
                    return ScoopApp.context.getResources().getString(R.string.this_quarter);
                default:
                    return null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dates);

        Intent intent = getIntent();
        if (intent.hasExtra("date_range_type")) {
            dateRangeType = intent.getIntExtra("date_range_type", 0);
        }
        if (intent.hasExtra("date_from")) {
            dateFrom = intent.getStringExtra("date_from");
        }
        if (intent.hasExtra("date_to")) {
            dateTo = intent.getStringExtra("date_to");
        }
        if (intent.hasExtra("is_due")) {
            // Only the presence of "is_due" counts, not its value.
            isDue = true;
            setTitle(R.string.due_dates);
        }

        setDisplayHomeAsUp();
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume; the tap handler maps a tapped position to an option through
        // this list, so its order must match the adapter's rows.
        final ArrayList<DateType> dateOptions = new ArrayList<>();

        if (isDue) {
            dateOptions.add(DateType.NEXT_WEEK);
            dateOptions.add(DateType.NEXT_MONTH);
            dateOptions.add(DateType.NEXT_QUARTER);

            dateOptions.add(DateType.LAST_WEEK);
            dateOptions.add(DateType.LAST_MONTH);
            dateOptions.add(DateType.LAST_QUARTER);

            dateOptions.add(DateType.THIS_MONTH);
            dateOptions.add(DateType.THIS_QUARTER);

            dateOptions.add(DateType.EXACT);

        } else {
            dateOptions.add(DateType.LAST_WEEK);
            dateOptions.add(DateType.LAST_MONTH);
            dateOptions.add(DateType.LAST_YEAR);

            dateOptions.add(DateType.PREVIOUS_WEEK);
            dateOptions.add(DateType.PREVIOUS_MONTH);
            dateOptions.add(DateType.PREVIOUS_YEAR);

            dateOptions.add(DateType.WEEK_TO_DATE);
            dateOptions.add(DateType.MONTH_TO_DATE);
            dateOptions.add(DateType.YEAR_TO_DATE);

            dateOptions.add(DateType.EXACT);
        }

        // DataUtil.rangeTypeToOption turns the incoming code into the option the adapter treats as
        // current.
        adapter = new SelectDatesListAdapter(this, dateOptions, DataUtil.rangeTypeToOption(dateRangeType), dateFrom, dateTo);

        final ListView listView = (ListView) findViewById(R.id.select_dates_list);

        // Code 0 (EXACT) shows the custom date rows and Done from the start; any other code hides
        // them.
        if (dateRangeType == 0) {
            showDone = true;
            adapter.showCustomDateRows = true;
        } else {
            showDone = false;
            adapter.showCustomDateRows = false;
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IconTextView currentDateIndicator = (IconTextView) view.findViewById(R.id.current_date_indicator);

                        DateType selectedDate = dateOptions.get(position);

                        // The adapter marks the current option by drawing its indicator teal, so
                        // that colour is how a tap on the active option is detected.
                        boolean wasActiveOption = (currentDateIndicator.getCurrentTextColor() == getResources().getColor(R.color.teal));

                        // Tapping the active option clears the selection and hides the custom rows
                        // and Done.
                        if (wasActiveOption == true) {
                            adapter.currOption = null;
                            adapter.showCustomDateRows = false;
                            showDone = false;
                            invalidateOptionsMenu();
                        } else {
                            adapter.currOption = selectedDate;
                        }

                        // A preset closes the screen at once, e.g. NEXT_MONTH returns 13, while
                        // deselecting a preset returns -1.
                        if (selectedDate.equals(DateType.EXACT) == false) {
                            adapter.showCustomDateRows = false;
                            
                            showDone = false;
                            invalidateOptionsMenu();

                            Intent intent = getIntent();

                            if (wasActiveOption == true) {
                                intent.putExtra("date_range_type", -1);
                            } else {
                                intent.putExtra("date_range_type", selectedDate.getDateRangeType());
                            }

                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Tapping EXACT while it is active clears the range with -1 and empty
                            // dates; tapping it otherwise keeps the screen open with the date rows
                            // and Done shown.
                            if (wasActiveOption == true) {
                                Intent intent = getIntent();
                                intent.putExtra("date_range_type", -1);
                                intent.putExtra("date_from", "");
                                intent.putExtra("date_to", "");
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                adapter.showCustomDateRows = true;
                                showDone = true;
                            }

                            invalidateOptionsMenu();
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
        );

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);

        // The Done action is inflated only while showDone is true; otherwise the menu adds
        // nothing.
        if (showDone) {
            getMenuInflater().inflate(R.menu.done_action_menu, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.done) {
            // The dates are taken from the adapter, where the custom date rows keep them, and are
            // returned with code 0.
            dateFrom = adapter.dateFrom;
            dateTo = adapter.dateTo;

            Intent intent = getIntent();
            intent.putExtra("date_range_type", DateType.EXACT.getDateRangeType());
            intent.putExtra("date_from", dateFrom);
            intent.putExtra("date_to", dateTo);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
