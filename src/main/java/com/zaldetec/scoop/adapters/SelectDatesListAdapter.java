/*
 * Shows the date-range choices, one row per SelectDatesActivity.DateType, and keeps the user's
 * choice in public fields. The row for currOption is highlighted teal. When showCustomDateRows is
 * set, the EXACT row expands into start and end rows showing dateFrom and dateTo. Tapping one of
 * those rows opens a DatePickerDialog set to the stored date or to today, and the picked day is
 * written back as a zero-padded year-month-day string; clear buttons reset a date to "". Each
 * change ends with notifyDataSetChanged, so getView redraws every row from the fields.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.SelectDatesActivity;
import com.zaldetec.scoop.util.DataUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectDatesListAdapter extends ArrayAdapter<SelectDatesActivity.DateType> {

    /**
     * Row subviews cached in the view's tag; the listeners below capture this holder so they can
     * update the row directly.
     */
    private class SelectDatesListViewHolder {
        TextView nameLabel;
        IconTextView currDate;

        LinearLayout startRow;
        LinearLayout endRow;

        TextView startValue;
        TextView endValue;

        View startLine;
        View endLine;

        RelativeLayout clearStart;
        RelativeLayout clearEnd;
    }

    /**
     * Public state that getView reads on every bind; only the EXACT row expands, and only while
     * this is true.
     */
    public boolean showCustomDateRows = false;
    public SelectDatesActivity.DateType currOption;
    /**
     * Dates held as dash-separated year-month-day strings, empty or null when unset; the picker
     * and clear listeners below overwrite them.
     */
    public String dateFrom;
    public String dateTo;

    private final Activity context;
    private final ArrayList<SelectDatesActivity.DateType> dateOptions;

    public SelectDatesListAdapter(Activity context, ArrayList<SelectDatesActivity.DateType> dateOptions, SelectDatesActivity.DateType currOption, String dateFrom, String dateTo) {
        super(context, R.layout.select_dates_list_single, dateOptions);
        this.context = context;
        this.dateOptions = dateOptions;
        this.currOption = currOption;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public View getView(final int viewPosition, View view, ViewGroup parent) {

        final SelectDatesActivity.DateType currDate = dateOptions.get(viewPosition);
        final SelectDatesListViewHolder holder;

        if (view == null) {
            LayoutInflater mInflater = context.getLayoutInflater();
            view = mInflater.inflate(R.layout.select_dates_list_single, parent, false);
            holder = new SelectDatesListViewHolder();
            holder.nameLabel = (TextView) view.findViewById(R.id.date_name);
            holder.currDate = (IconTextView) view.findViewById(R.id.current_date_indicator);
            holder.startRow = (LinearLayout) view.findViewById(R.id.start_date_row);
            holder.endRow = (LinearLayout) view.findViewById(R.id.end_date_row);
            holder.startValue = (TextView) view.findViewById(R.id.start_date_value);
            holder.endValue = (TextView) view.findViewById(R.id.end_date_value);
            holder.startLine = (View) view.findViewById(R.id.start_date_row_line);
            holder.endLine = (View) view.findViewById(R.id.end_date_row_line);
            holder.clearStart = (RelativeLayout) view.findViewById(R.id.clear_start_date);
            holder.clearEnd = (RelativeLayout) view.findViewById(R.id.clear_end_date);
            view.setTag(holder);
        } else {
            holder = (SelectDatesListViewHolder) view.getTag();
        }

        // name
        holder.nameLabel.setText(currDate.toString());

        // custom date rows
        if (showCustomDateRows && currDate.equals(SelectDatesActivity.DateType.EXACT)) {
            holder.startRow.setVisibility(View.VISIBLE);
            holder.endRow.setVisibility(View.VISIBLE);
            holder.startLine.setVisibility(View.VISIBLE);
            holder.endLine.setVisibility(View.VISIBLE);
            if (!DataUtil.isStringEmpty(dateFrom)) {
                holder.startValue.setText(dateFrom);
            } else {
                // clear what was typed
                holder.startValue.setText("");
            }
            if (!DataUtil.isStringEmpty(dateTo)) {
                holder.endValue.setText(dateTo);
            } else {
                // clear what was typed
                holder.endValue.setText(dateTo);
            }
        } else {
            holder.startRow.setVisibility(View.GONE);
            holder.endRow.setVisibility(View.GONE);
            holder.startLine.setVisibility(View.GONE);
            holder.endLine.setVisibility(View.GONE);
        }

        // highlight current selection
        if (currDate.equals(currOption)) {
            holder.nameLabel.setTextColor(context.getResources().getColor(R.color.teal));
            holder.currDate.setTextColor(context.getResources().getColor(R.color.teal));
        } else {
            holder.nameLabel.setTextColor(context.getResources().getColor(R.color.black_solid));
            holder.currDate.setTextColor(context.getResources().getColor(R.color.holo_grey));
        }

        // clear button
        if (DataUtil.isStringEmpty(dateFrom)) {
            holder.clearStart.setVisibility(View.GONE);
        } else {
            holder.clearStart.setVisibility(View.VISIBLE);
        }
        if (DataUtil.isStringEmpty(dateTo)) {
            holder.clearEnd.setVisibility(View.GONE);
        } else {
            holder.clearEnd.setVisibility(View.VISIBLE);
        }

        // start date row tapped
        holder.startRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // use the current start date (or today by default)
                Calendar mcurrentTime = Calendar.getInstance();
                if (!DataUtil.isStringEmpty(dateFrom)) {
                    // The stored string is parsed back with DataUtil.iso8601DateFromStringShort so
                    // the picker opens on that day instead of today.
                    mcurrentTime.setTime(DataUtil.iso8601DateFromStringShort(dateFrom));
                }

                int year = mcurrentTime.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, the same convention DatePickerDialog uses, so the
                // value is passed on unchanged.
                int month = mcurrentTime.get(Calendar.MONTH);
                int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        String d = "" + selectedday;
                        // The picker reports months from 0, so 1 is added: index 2 becomes "3".
                        String m = "" + (selectedmonth + 1);
                        String y = "" + selectedyear;

                        // ensure day is two digits
                        if (selectedday < 10) {
                            // Day 5 becomes "05"; days 10 to 31 are left as they are.
                            d = "0" + d;
                        }

                        // ensure month is two digits
                        if (selectedmonth < 9) {
                            // The test uses the zero-based index, so months 1 to 9 are padded:
                            // index 8 gives "9", which becomes "09", while index 9 gives "10" and
                            // is not padded.
                            m = "0" + m;
                        }

                        // For example, month index 2 and day 5 give the year followed by "-03-05".
                        String chosenDate = y + "-" + m + "-" + d;

                        dateFrom = chosenDate;
                        holder.startValue.setText(chosenDate);
                        holder.clearStart.setVisibility(View.VISIBLE);
                        // Updating the holder shows the new date at once; the refresh then
                        // re-binds every row from dateFrom.
                        notifyDataSetChanged();
                    }
                }, year, month, day);
                mDatePicker.show();
            }
        });

        // end date row tapped
        holder.endRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // use the current end date (or today by default)
                Calendar mcurrentTime = Calendar.getInstance();
                if (!DataUtil.isStringEmpty(dateTo)) {
                    mcurrentTime.setTime(DataUtil.iso8601DateFromStringShort(dateTo));
                }

                int year = mcurrentTime.get(Calendar.YEAR);
                int month = mcurrentTime.get(Calendar.MONTH);
                int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        String d = "" + selectedday;
                        String m = "" + (selectedmonth + 1);
                        String y = "" + selectedyear;

                        // ensure day is two digits
                        if (selectedday < 10) {
                            d = "0" + d;
                        }

                        // ensure month is two digits
                        if (selectedmonth < 9) {
                            m = "0" + m;
                        }

                        String chosenDate = y + "-" + m + "-" + d;

                        dateTo = chosenDate;
                        holder.endValue.setText(chosenDate);
                        holder.clearEnd.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }, year, month, day);
                mDatePicker.show();
            }
        });

        // clear start date button tapped
        holder.clearStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the stored start date and hides this clear button at once, before the
                // refresh re-binds the rows.
                dateFrom = "";
                holder.startValue.setText("");
                holder.clearStart.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        });

        // clear end date button tapped
        holder.clearEnd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same reset for the end date.
                dateTo = "";
                holder.endValue.setText("");
                holder.clearEnd.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        });

        return view;
    }
}
