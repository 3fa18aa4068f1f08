/*
 * Builds and binds one list row that shows and edits a single part of a filter for one form field:
 * the lower or upper bound, or the value. The filter is a JSONObject shared through
 * ScoopFilterFieldActivity's static formFieldMap and formFieldSet, keyed by the field's uuid.
 * getView reads any existing filter and formats its stored value by field type. It then attaches a
 * click handler that opens an editor for that type: a number or text dialog, a date picker, a
 * choice list, or DateTimeFilterPickerActivity. Each confirm handler writes into jsonObject, puts
 * it back in the map and set, and calls notifyDataSetChanged. getChoicesDisplay turns stored
 * choice ids into readable names.
 */
package com.zaldetec.scoop.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.DateTimeFilterPickerActivity;
import com.zaldetec.scoop.activities.ScoopFilterFieldActivity;
import com.zaldetec.scoop.adapters.FormFieldAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.DataSourceChoiceEntity;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.NameFinder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a row in the list that can be clicked to allow for editing
 * a filter property of a form field.
 */
public class FormFieldEditItem implements FormFieldListItem
{

    /**
     * Holds the raw stored string before any date formatting. It is reset to "" on every getView,
     * then used to prefill the number and text editors and to seed the date picker.
     */
    private String existingValue; // The existing value, if not blank

    private FormFieldEntity formField;
    /**
     * Either the filter already held in formFieldMap or a fresh object carrying only
     * form_field_id. Every edit handler mutates this same instance. Once it has been saved to the
     * map, later binds pick it up again, so the Min and Max rows end up sharing it.
     */
    private JSONObject jsonObject;
    /**
     * Picks the JSON key. "Min" and "From" read "min", and "Max" and "To" read "max".
     */
    private String propertyStr;
    private ScoopFilterFieldActivity activity;
    /**
     * Reassigned on each getView. The dialog handlers write to whichever view this field refers to
     * at the moment they run.
     */
    private TextView valueView; // View displaying existing value
    private DaoSession session;

    // Indexes of the data source choices selected in the "multi_select" dialog,
    // shared between the dialog listeners.
    private HashSet<Integer> selectedDscIndexes = new HashSet<>();

    /**
     * Constructor
     *
     * @param formField the subject field
     * @param propertyStr either "Min", "Max", "From", or "To"
     * @param activity the UI activity
     */
    public FormFieldEditItem(final FormFieldEntity formField, final String propertyStr, final ScoopFilterFieldActivity activity)
    {
        // Only stores its arguments. No view or filter state exists until getView runs.
        this.formField = formField;
        this.propertyStr = propertyStr;
        this.activity = activity;
    }

    /**
     * Returns the ordinal of FORM_EDIT_FIELD so the adapter can tell this row kind apart when
     * recycling views.
     */
    @Override
    public int getViewType() { return FormFieldAdapter.RowType.FORM_EDIT_FIELD.ordinal(); }

    /**
     * Rebinds everything on every call, including a recycled row. The new click listener replaces
     * any earlier one, so the closures always see this item's field and property.
     */
    @Override
    public View getView(LayoutInflater inflater, View convertView, int position)
    {
        // Inflates only when no recycled view is supplied.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.form_edit_field_item, null);
        }

        // Fetches the session again on each bind rather than keeping one from construction.
        session = DBHelper.getInstance().getSession();

        TextView propertyView = convertView.findViewById(R.id.field_property);
        valueView = convertView.findViewById(R.id.field_value);
        // Reset so a value left over from an earlier bind cannot leak into the editors.
        existingValue = "";
        String value = "";

        propertyView.setText(propertyStr);

        final String fieldType = formField.getFieldType();
        final String formFieldId = formField.getUuid();

        // edit view for filter
        // retrieve filter if there is one, otherwise create new filter jsonObject
        if (ScoopFilterFieldActivity.formFieldSet.contains(formFieldId)) {
            // Membership in formFieldSet decides whether a filter exists. If the set lists the id
            // but the map returns null, jsonObject becomes null and the display block below is
            // skipped.
            jsonObject = ScoopFilterFieldActivity.formFieldMap.get(formFieldId);
        } else {
            // A new filter is seeded with form_field_id so that, once saved, it still identifies
            // its field.
            jsonObject = new JSONObject();
            try {
                jsonObject.put("form_field_id", formFieldId);
            } catch (JSONException e) {
                System.out.println("logcat1 " + e);
            }
        }

        // Fills valueView from the stored filter according to the field type. When the map
        // returned null, the row keeps whatever text the layout or an earlier bind left.
        if (jsonObject != null) {

            // Numeric bounds are shown exactly as stored. For example, a stored max of 2.5
            // displays as "2.5".
            if (fieldType.equals("integer") || fieldType.equals("float")) {
                if (propertyStr.equals("Min") || propertyStr.equals("From")) {
                    // optString returns "" for a missing key, so the length test catches an absent
                    // bound. The "null" test catches a JSON null value, which optString turns into
                    // the text "null".
                    String val = jsonObject.optString("min");
                    if (val != null && !val.equals("null") && val.length() > 0) {
                        value = val;
                        existingValue = value;

                        valueView.setText(value);
                    } else {
                        valueView.setText(activity.getResources().getString(R.string.blank));
                    }
                } else if (propertyStr.equals("Max") || propertyStr.equals("To")) {
                    String val = jsonObject.optString("max");
                    if (val != null && !val.equals("null") && val.length() > 0) {
                        value = val;
                        existingValue = value;

                        valueView.setText(value);
                    } else {
                        valueView.setText(activity.getResources().getString(R.string.blank));
                    }
                }
            } else if (fieldType.equals("time") || fieldType.equals("date") || fieldType.equals("datetime")) {
                // Date-like bounds keep the raw ISO text in existingValue but are displayed in the
                // device locale's format.
                if (propertyStr.equals("Min") || propertyStr.equals("From")) {
                    String val = jsonObject.optString("min");
                    if (val != null && !val.equals("null") && val.length() > 0) {
                        value = val;
                        existingValue = value;

                        // A date is parsed with the short ISO helper, which matches the YYYY-MM-DD
                        // strings written by the date picker below. Datetime and time values use
                        // the full ISO parser.
                        if (fieldType.equals("date")) {
                            Date myDate = DataUtil.iso8601DateFromStringShort(value);
                            value = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(myDate);
                        } else if (fieldType.equals("datetime")) {
                            Date myDate = DataUtil.iso8601DateFromString(value);
                            // For datetime, the long date style is combined with the short time
                            // style. For time, only the short time style is used, as on the next
                            // branch.
                            value = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(myDate);
                        } else if (fieldType.equals("time")) {
                            Date myDate = DataUtil.iso8601DateFromString(value);
                            value = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(myDate);
                        }

                        valueView.setText(value);
                    } else {
                        valueView.setText(activity.getResources().getString(R.string.blank));
                    }
                } else if (propertyStr.equals("Max") || propertyStr.equals("To")) {
                    String val = jsonObject.optString("max");
                    if (val != null && !val.equals("null") && val.length() > 0) {
                        value = val;
                        existingValue = value;

                        // Same formatting rules as the lower-bound branch, applied to the "max"
                        // value.
                        if (fieldType.equals("date")) {
                            Date myDate = DataUtil.iso8601DateFromStringShort(value);
                            value = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(myDate);
                        } else if (fieldType.equals("datetime")) {
                            Date myDate = DataUtil.iso8601DateFromString(value);
                            value = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(myDate);
                        } else if (fieldType.equals("time")) {
                            Date myDate = DataUtil.iso8601DateFromString(value);
                            value = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(myDate);
                        }

                        valueView.setText(value);
                    } else {
                        valueView.setText(activity.getResources().getString(R.string.blank));
                    }
                }

            } else if (fieldType.equals("yes_no")) {
                // The default of 2 makes a missing or non-numeric value fall through to blank. 1
                // shows yes and 0 shows no. existingValue is not set for this type.
                int val = jsonObject.optInt("value", 2);
                if (val == 1) {
                    value = activity.getResources().getString(R.string.yes);
                    valueView.setText(value);
                } else if (val == 0) {
                    value = activity.getResources().getString(R.string.no);
                    valueView.setText(value);
                } else {
                    value = activity.getResources().getString(R.string.blank);
                    valueView.setText(value);
                }
            } else if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
                // Choice filters store an array of choice uuids, so the display is built from
                // names rather than the raw value.
                valueView.setText(getChoicesDisplay());
            } else if (fieldType.equals("text")) {
                // optString never returns null, so a missing value shows as empty text rather than
                // the blank string resource.
                String val = jsonObject.optString("value");
                if (val != null) {
                    value = val;
                    existingValue = value;

                    valueView.setText(value);
                }
            }
        }

        // The following listener attaches itself to the whole list item row,
        // making the entire row clickable.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            // Dispatches on the field type captured at bind time. Each branch opens its own
            // editor, and only a confirmed choice changes jsonObject.
            @Override
            public void onClick(View v)
            {
                if (fieldType.equals("integer") || fieldType.equals("float")) {
                    // Wraps the activity so the dialog built from it uses CustomDialogTheme.
                    ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    // Set up the input
                    final EditText input = new EditText(activity);
                    if (fieldType.equals("integer")) {
                        // setRawInputType only selects the keyboard and does not filter
                        // keystrokes. Text that does not parse can therefore still reach the Done
                        // handler, where a NumberFormatException is caught.
                        input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (fieldType.equals("float")) {
                        input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                    input.setText(existingValue);
                    // Places the cursor after the prefilled value.
                    input.setSelection(existingValue.length());

                    ScrollView container = new ScrollView(activity);
                    container.setPadding(10,10,10,0);
                    container.addView(input);
                    builder.setView(container);

                    // Set up the buttons
                    builder.setPositiveButton(activity.getResources().getString(R.string.done_string), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only trailing whitespace is removed. "12  " becomes "12", but " 12"
                            // keeps its leading space and fails Integer.valueOf.
                            String newValue = input.getText().toString().replaceFirst("\\s+$","");

                            try {
                                if (fieldType.equals("integer")) {
                                    // The parsed number is stored as a JSON number, not a string.
                                    // For example, "42" stores min 42, and for float "3.5" stores
                                    // 3.5.
                                    final int value = Integer.valueOf(newValue);
                                    if (propertyStr.equals("Min"))
                                    {
                                        jsonObject.put("min", value);
                                    }
                                    else if (propertyStr.equals("Max"))
                                    {
                                        jsonObject.put("max", value);
                                    }
                                } else if (fieldType.equals("float")) {
                                    final double value = Double.valueOf(newValue);
                                    if (propertyStr.equals("Min"))
                                    {
                                        jsonObject.put("min", value);
                                    }
                                    else if (propertyStr.equals("Max"))
                                    {
                                        jsonObject.put("max", value);
                                    }
                                }
                            } catch (JSONException e) {
                                System.out.println("logcat2 " + e);
                            } catch (NumberFormatException e) {
                                // Empty or unparseable input, such as "" or "abc", clears the
                                // bound. In org.json, put with a null value removes the key, so
                                // the row later shows blank.
                                try {
                                    if (propertyStr.equals("Min"))
                                    {
                                        jsonObject.put("min", null);
                                    }
                                    else if (propertyStr.equals("Max"))
                                    {
                                        jsonObject.put("max", null);
                                    }
                                } catch (JSONException e1) {
                                    System.out.println("logcat3 " + e1);
                                }
                            }

                            // Shows the raw trimmed input right away. The notifyDataSetChanged
                            // below rebinds the row from jsonObject.
                            valueView.setText(newValue);

                            // Saving to both the map and the set publishes the filter to the
                            // activity. It also makes later getView calls reuse this object
                            // instead of a fresh one.
                            ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
                            ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());

                            // Triggers getView for the visible rows, which redisplays the stored
                            // values.
                            activity.adapter.notifyDataSetChanged();

                            // hide keyboard
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Needed because the dialog forces the keyboard open when shown.
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }
                    });
                    builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // hide keyboard
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Cancel leaves jsonObject untouched and only closes the keyboard.
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }
                    });

                    AlertDialog dialog = builder.create();

                    // Opens the soft keyboard as soon as the dialog appears. getWindow is called
                    // after create so the window exists.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    // Touching outside dismisses the dialog without saving, just as Cancel does.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else if (fieldType.equals("date")) {
                    // get existing value
                    String value = existingValue;

                    // fill in date
                    int year;
                    int month;
                    int day;

                    Calendar calendar = Calendar.getInstance();

                    // With no stored date, the picker starts on today's date from Calendar.
                    if (value == null || value.equals("null") || value.length() == 0) {
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        day = calendar.get(Calendar.DAY_OF_MONTH);
                    } else {
                        // Reads the stored "YYYY-MM-DD" by fixed positions: characters 0–3 are the
                        // year, 5–6 the month and 8–9 the day. It needs at least ten characters in
                        // that layout, which onDateSet below always writes.
                        year = Integer.valueOf(value.substring(0, 4));
                        // Calendar and DatePicker months are 0-based. For example, a stored "03"
                        // becomes month 2.
                        month = Integer.valueOf(value.substring(5, 7)) - 1; // January is 0
                        day = Integer.valueOf(value.substring(8, 10));
                    }

                    DatePickerDialog datePicker = new DatePickerDialog( activity,
                            new DatePickerDialog.OnDateSetListener() {

                                public void onDateSet(DatePicker view, int year, int month, int day)
                                {
                                    // The picker's month is 0-based, so 1 is added back. Both
                                    // parts are zero-padded: month 2 with day 5 gives "03" and
                                    // "05", producing "YYYY-03-05".
                                    String dayString = day + "";
                                    String monthString = (month + 1) + "";

                                    if (day < 10) dayString = "0" + dayString;
                                    if ((month + 1) < 10) monthString = "0" + monthString;

                                    final String dateString = year + "-" + monthString + "-" + dayString;

                                    try {
                                        // "From" stores the lower bound and "To" the upper bound.
                                        // Any other label writes nothing but still saves the
                                        // object.
                                        if (propertyStr.equals("From")) {
                                            jsonObject.put("min", dateString);
                                        } else if (propertyStr.equals("To")) {
                                            jsonObject.put("max", dateString);
                                        }
                                    } catch (JSONException e) {
                                        System.out.println("logcat4 " + e);
                                    }

                                    ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
                                    ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());

                                    // Shows the ISO string briefly. The rebind after
                                    // notifyDataSetChanged replaces it with the long locale
                                    // format.
                                    valueView.setText(dateString);

                                    activity.adapter.notifyDataSetChanged();
                                }
                            },
                            year,
                            month,
                            day);
                    datePicker.show();
                } else if (fieldType.equals("datetime")) {
                    // Datetime bounds are edited in a separate activity. This item passes only the
                    // field id and whether this row is the "From" bound, and writes nothing to
                    // jsonObject itself.
                    Intent intent = new Intent( activity, DateTimeFilterPickerActivity.class);
                    intent.putExtra("form_field_id", formFieldId);
                    intent.putExtra("is_min", propertyStr.equals("From"));
                    activity.startActivity(intent);
                } else if (fieldType.equals("time")) {
                    Intent intent = new Intent( activity, DateTimeFilterPickerActivity.class);
                    intent.putExtra("form_field_id", formFieldId);
                    intent.putExtra("is_min", propertyStr.equals("From"));
                    // Same hand-off as datetime, with time_only set so the picker asks for a time
                    // alone.
                    intent.putExtra("time_only", true);
                    activity.startActivity(intent);
                } else if (fieldType.equals("single_select")) {

                    // names is built parallel to dscs, so the clicked index "which" picks the
                    // matching entity.
                    List<DataSourceChoiceEntity> dscs = formField.getDataSource().getChoices();
                    CharSequence[] names = new CharSequence[dscs.size()];
                    for (int i = 0; i < dscs.size(); i++) {
                        names[i] = dscs.get(i).getName();
                    }

                    ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

                    builder.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // A single choice is stored as a one-element array holding its uuid,
                            // replacing any earlier selection. Keeping the same shape as
                            // multi_select lets getChoicesDisplay serve both types.
                            final String dscId = dscs.get(which).getUuid();

                            final JSONArray value = new JSONArray();
                            value.put(dscId);

                            try {
                                jsonObject.put("value", value);
                            } catch (JSONException e) {
                                System.out.println("logcat5 " + e);
                            }

                            ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
                            ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());

                            valueView.setText(getChoicesDisplay());

                            activity.adapter.notifyDataSetChanged();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    // Tapping outside closes the list without changing the filter.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else if (fieldType.equals("multi_select")) {

                    final List<DataSourceChoiceEntity> dscs = formField.getDataSource().getChoices();

                    final HashMap<String, String> dscsNameIdMap = new HashMap<>();
                    final HashMap<String, String> dscsIdNameMap = new HashMap<>();

                    final String[] dscNames = new String[dscs.size()];

                    // Parses the stored "value" array into uuid strings. optString yields "" when
                    // there is no value yet.
                    final ArrayList<String> values = DataUtil.JSONArrayStringToStringArray(jsonObject.optString("value"));

                    // Builds two lookup maps, id to name and name to id. If two choices share a
                    // name, the name-to-id map keeps only the later uuid.
                    for (int i = 0 ; i < dscs.size() ; i++)
                    {
                        DataSourceChoiceEntity dsc = dscs.get(i);

                        dscNames[i] = dsc.getName();
                        dscsIdNameMap.put(dsc.getUuid(), dsc.getName());
                        dscsNameIdMap.put(dsc.getName(), dsc.getUuid());
                    }

                    // Converts the stored uuids to names, then to list positions. A uuid not in
                    // this data source maps to a null name and marks no row.
                    ArrayList<String> selectedValues = new ArrayList<>();

                    for (String uuid : values)
                    {
                        selectedValues.add(dscsIdNameMap.get(uuid));
                    }

                    // Cleared on every open, because the set is shared with the listeners. Toggles
                    // from an earlier dismissed dialog must not carry over.
                    selectedDscIndexes.clear();
                    for (int i = 0 ; i < dscNames.length ; i++)
                    {
                        String dscName = dscNames[i];

                        if (selectedValues.contains(dscName))
                            selectedDscIndexes.add(i);
                    }

                    // Initial checked states for the list. Position i is true for each stored
                    // selection.
                    boolean dscsSelection[] = new boolean[dscs.size()+1];
                    for (Integer i : selectedDscIndexes)
                    {
                        dscsSelection[i] = true;
                        System.out.println("logcat i " + i);
                    }

                    ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    builder.setTitle(activity.getResources().getString(R.string.select_values))
                            .setPositiveButton(activity.getResources().getString(R.string.done_string), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Maps the checked positions to names and then to uuids.
                                    // Iteration over the HashSet gives no fixed order. Checking
                                    // nothing stores an empty array, which displays as blank.
                                    final ArrayList<String> selectedIds = new ArrayList<>();
                                    for (Integer i : selectedDscIndexes)
                                    {
                                        String dscName = dscNames[i];

                                        selectedIds.add(dscsNameIdMap.get(dscName));
                                    }

                                    final JSONArray value = new JSONArray(selectedIds);

                                    try {
                                        jsonObject.put("value", value);
                                    } catch (JSONException e) {
                                        System.out.println("logcat6 " + e);
                                    }

                                    ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
                                    ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());

                                    valueView.setText(getChoicesDisplay());

                                    activity.adapter.notifyDataSetChanged();
                                }
                            })
                            .setMultiChoiceItems(dscNames, dscsSelection,
                                    new DialogInterface.OnMultiChoiceClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which,
                                                            boolean isChecked) {
                                            // Keeps selectedDscIndexes in step with the checkboxes
                                            // so Done reads the final state. Dismissing by an
                                            // outside touch discards these toggles.
                                            if (isChecked) {
                                                // If the user checked the item, add it to the selected items
                                                selectedDscIndexes.add(which);
                                            } else if (selectedDscIndexes.contains(which)) {
                                                // Else, if the item is already in the array, remove it
                                                selectedDscIndexes.remove(which);
                                            }
                                        }
                                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else if (fieldType.equals("yes_no")) {
                    // The row order fixes the stored value: 0 stores 1, 1 stores 0, and 2 removes
                    // the key through put with null. This matches the display, which reads 1, 0 or
                    // the default 2.
                    final CharSequence[] choices = new CharSequence[3];
                    choices[0] = activity.getResources().getString(R.string.yes);
                    choices[1] = activity.getResources().getString(R.string.no);
                    choices[2] = activity.getResources().getString(R.string.blank);

                    ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

                    builder.setItems(choices, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {
                                if (which == 0) {
                                    jsonObject.put("value", 1);
                                } else if (which == 1) {
                                    jsonObject.put("value", 0);
                                } else if (which == 2) {
                                    jsonObject.put("value", null);
                                }
                            } catch (JSONException e) {
                                System.out.println("logcat7 " + e);
                            }

                            // Shows the picked label directly, since it is already the text the
                            // rebind would produce.
                            valueView.setText(choices[which]);

                            ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
                            ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());

                            activity.adapter.notifyDataSetChanged();
                        }

                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else if (fieldType.equals("text")) {
                    // Free-text value editor. Its Done handler stores the text as-is under
                    // "value".
                    ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

                    // Set up the input
                    final EditText input = new EditText(activity);
                    input.setText(existingValue);
                    input.setSelection(existingValue.length());
                    // Multi-line text with sentence capitalisation. setInputType, unlike
                    // setRawInputType above, also applies the matching key handling.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                    ScrollView container = new ScrollView(activity);
                    container.setPadding(10,10,10,0);
                    container.addView(input);
                    builder.setView(container);

                    // Set up the buttons
                    builder.setPositiveButton(activity.getResources().getString(R.string.done_string), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Trailing whitespace is stripped. An empty result is stored as ""
                            // rather than removing the key, so the filter stays in the map.
                            final String newValue = input.getText().toString().replaceFirst("\\s+$","");

                            try {
                                jsonObject.put("value",  newValue);
                            } catch (JSONException e) {
                                System.out.println("logcat8 " + e);
                            }

                            valueView.setText(newValue);

                            ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
                            ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());

                            activity.adapter.notifyDataSetChanged();

                            // hide keyboard
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }
                    });

                    // There is no Cancel button here. Touching outside is the only way to close
                    // without saving.
                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });

        return convertView;
    }

    /**
     * Builds the display text for choice fields from the "value" array in jsonObject. It is used
     * both at bind time and right after a choice is saved.
     */
    private String getChoicesDisplay()
    {
        // optJSONArray returns null when "value" is missing or not an array, and that case falls
        // through to blank.
        final JSONArray jsonValues = jsonObject.optJSONArray("value");

        final ArrayList<String> choices = new ArrayList<>();

        if (jsonValues != null) {
            for (int i = 0 ; i < jsonValues.length() ; i++)
            {
                // Index positions with no value return the null fallback and are skipped.
                final String dscId = jsonValues.optString(i, null);

                if (dscId != null)
                {
                    // Each uuid is resolved to its name through NameFinder, independently of the
                    // data source loaded in onClick.
                    final String choice = NameFinder.getDataSourceChoiceName(dscId);

                    choices.add(choice);
                }
            }
        }

        // An empty or missing selection shows the blank string resource rather than an empty line.
        if (choices.size() == 0)
            return activity.getResources().getString(R.string.blank);

        // Names are joined with a bullet separator. For example, ["Red", "Blue"] becomes "Red •
        // Blue".
        return DataUtil.joinArray(choices, " \u2022 ");
    }
}
