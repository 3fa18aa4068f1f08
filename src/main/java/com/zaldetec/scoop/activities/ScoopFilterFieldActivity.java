/*
 * Shows the fields of one form section as filter rows and returns the filter values the user kept.
 * onCreate loads the section by uuid and its fields in field order. It attaches each field's data
 * source with its sorted choices, then seeds the static formFieldMap and formFieldSet from the
 * "form_values" JSON array. It then builds the row list: optional help text, then a heading and a
 * field row per field, plus edit rows for fields already in the set. addFieldEdit and
 * removeFieldEdit insert or drop those edit rows at a position. Done packs the values of every id
 * in formFieldSet into "form_values_array" as the result. ScoopFilterSectionActivity reads the
 * same static map and set on its own Done.
 */
package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.FormFieldAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.DataSourceChoiceEntity;
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntity;
import com.zaldetec.scoop.models.DataSourceEntityDao;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.ui.FormFieldEditItem;
import com.zaldetec.scoop.ui.FormFieldHeadingItem;
import com.zaldetec.scoop.ui.FormFieldHelpText;
import com.zaldetec.scoop.ui.FormFieldItem;
import com.zaldetec.scoop.ui.FormFieldListItem;
import com.zaldetec.scoop.ui.FormFieldTextItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// find filtered items

public class ScoopFilterFieldActivity extends BaseActivity {

    //////////////////////////////////////////////////////////////////////////////////
    // GLOBAL VARIABLES
    //////////////////////////////////////////////////////////////////////////////////

    private DaoSession session;

    // form in view
    private String formValues;
    /**
     * Defaults to true when the intent has no "auto_field_numbering" extra, and is handed to every
     * heading row.
     */
    private boolean autoFieldNumbering = true;

    private String formSectionId;
    private FormSectionEntity formSection;
    /**
     * Holds the section row from a second lookup by uuid, and is set only when that lookup returns
     * a row; it alone drives the title and help text.
     */
    private FormSectionEntity mFormSection;
    /**
     * Put before each field's order to form its number label, e.g. prefix "2." and order 3 give
     * "2.3".
     */
    private String prefix;

    private ListView listView;

    public FormFieldAdapter adapter;
    /**
     * This same list backs the adapter, so positions passed to addFieldEdit(entity, index) and
     * removeFieldEdit are adapter positions.
     */
    private List<FormFieldListItem> items;

    /**
     * Static, so values outlive this screen and are shared with ScoopFilterSectionActivity; keyed
     * by each value's "form_field_id". This class only ever adds entries.
     */
    public static HashMap<String, JSONObject> formFieldMap = new HashMap<>();
    /**
     * Ids of active filter fields: membership decides which fields get edit rows on creation and
     * which map entries Done returns. Map entries whose id is not in the set are skipped.
     */
    public static HashSet<String> formFieldSet = new HashSet<>();

    //////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY LIFEYCLE
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDisplayHomeAsUp();

        setContentView(R.layout.old_activity_form_section);

        session = DBHelper.getInstance().getSession();

        Intent intent = getIntent();
        if (intent.hasExtra("form_values")) {
            formValues = intent.getStringExtra("form_values");
        }
        if (intent.hasExtra("auto_field_numbering")) {
            autoFieldNumbering = intent.getBooleanExtra("auto_field_numbering", true);
        }

        // The section lookup takes the first row of the uuid query, so a matching section must
        // exist or get(0) throws.
        if (intent.getSerializableExtra("form_section_id") != null) {
            formSectionId = intent.getSerializableExtra("form_section_id").toString();
            formSection = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.Uuid.in(formSectionId)).list()
                    .get(0);
        }

        if (intent.getSerializableExtra("prefix") != null) {
            prefix = intent.getSerializableExtra("prefix").toString();
        }

        if (formSection != null) {
            List<FormSectionEntity> formSectionEntities = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.Uuid.eq(formSection.getUuid()))
                    .list();
            if (formSectionEntities.size() > 0) {
                mFormSection = formSectionEntities.get(0);
                setTitle(mFormSection.getName());
            }
        }

        List<String> formFieldEntityUuidList = new ArrayList<>();
        List<String> dataSourceUuidList = new ArrayList<>();
        HashMap<String, DataSourceEntity> dataSourceEntityMap = new HashMap<>();

        // Fields come back in ascending FieldOrder, which fixes both row order and the numbers in
        // the labels.
        List<FormFieldEntity> formFieldEntities = session.getFormFieldEntityDao().queryBuilder()
                .where(FormFieldEntityDao.Properties.FormSectionId.eq(formSectionId))
                .orderAsc(FormFieldEntityDao.Properties.FieldOrder)
                .list();

        for (FormFieldEntity fieldEntity : formFieldEntities) {
            formFieldEntityUuidList.add(fieldEntity.getUuid());
            dataSourceUuidList.add(fieldEntity.getDataSourceId());
        }

        // Fields without a data source give null ids, which are dropped before the IN query, e.g.
        // [a, null, b] becomes [a, b].
        dataSourceUuidList = CollectionsKt.filterNotNull(dataSourceUuidList);
        List<DataSourceEntity> dataSourceEntities = session.getDataSourceEntityDao().queryBuilder()
                .where(DataSourceEntityDao.Properties.Uuid.in(dataSourceUuidList))
                .list();

        // Clearing first means choices added to the same entity object by an earlier load are not
        // doubled when the choices are added again below.
        for (DataSourceEntity dataSourceEntity : dataSourceEntities) {
            // reset choice list
            dataSourceEntity.getChoices().clear();
            dataSourceEntityMap.put(dataSourceEntity.getUuid(), dataSourceEntity);
        }

        for (FormFieldEntity fieldEntity : formFieldEntities) {
            // Fields without a data source get null here, since the map holds no null key.
            fieldEntity.setDataSource(dataSourceEntityMap.get(fieldEntity.getDataSourceId()));
        }

        List<DataSourceChoiceEntity> dataSourceChoiceEntities =
                session.getDataSourceChoiceEntityDao().queryBuilder()
                        .where(DataSourceChoiceEntityDao.Properties.DataSourceId.in(dataSourceUuidList))
                        .orderAsc(DataSourceChoiceEntityDao.Properties.ChoiceOrder)
                        .list();

        // Every choice was selected by a data source id from the same list used to fill the map,
        // so the lookup finds its owner.
        for (DataSourceChoiceEntity choiceEntity : dataSourceChoiceEntities) {
            DataSourceEntity dataSourceEntity =
                    dataSourceEntityMap.get(choiceEntity.getDataSourceId());
            dataSourceEntity.addChoice(choiceEntity);
        }

        for (DataSourceEntity dataSourceEntity : dataSourceEntities) {
            // Sorting runs once, after all choices are added, rather than on each insert.
            dataSourceEntity.sortChoices();
        }

        // If the JSON is malformed, the exception is printed and formValuesArray stays null. The
        // loop then never runs, and no values are seeded.
        if (formValues != null ) {
            JSONArray formValuesArray = null;
            try {
                formValuesArray = new JSONArray(formValues);
            } catch (JSONException jsonE) {
                System.out.println("logcat1 " + jsonE);
            }

            // Array items that are not objects are skipped, because optJSONObject returns null; an
            // object without "form_field_id" is stored under the empty-string key.
            for (int i=0; formValuesArray != null && i < formValuesArray.length(); i++) {
                JSONObject value = formValuesArray.optJSONObject(i);
                if (value != null) {
                    formFieldMap.put(value.optString("form_field_id"), value);
                    formFieldSet.add(value.optString("form_field_id"));
                }
            }
        }

        items = new ArrayList<>();

        // section help text
        if (mFormSection != null && mFormSection.getUserHelpText() != null) {
            // Only trailing whitespace is removed, e.g. "Note  \n" becomes "Note"; text that is
            // all whitespace ends up empty and adds no row.
            String helpText = mFormSection.getUserHelpText().replaceFirst("\\s+$", "");
            if (helpText.length() > 0) {
                items.add(new FormFieldHelpText(helpText));
            }
        }

        // list fields
        for (FormFieldEntity formFieldEntity : formFieldEntities) {
            // Each field gives a heading row and a field row labelled prefix plus order, e.g. "1."
            // and 4 give "1.4".
            items.add(new FormFieldHeadingItem(formFieldEntity, prefix 
                    + String.valueOf(formFieldEntity.getFieldOrder()), autoFieldNumbering, this));
            items.add(new FormFieldItem(formFieldEntity, prefix 
                    + String.valueOf(formFieldEntity.getFieldOrder()), this));

            // Because the set is static, it can also hold ids from an earlier screen; matching
            // fields get their edit rows appended right after their field row.
            if (formFieldSet.contains(formFieldEntity.getUuid())) {
                // edit mode
                addFieldEdit(formFieldEntity);
            }
        }

        // The adapter is created only after the rows are built, which is why the appending
        // addFieldEdit overload must not touch it.
        adapter = new FormFieldAdapter(this, items);

        listView = (ListView) findViewById(R.id.form_list);

        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Refreshes the list on return, so row changes made while the screen was hidden are drawn.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_action_menu, menu);
        return true;
    }

    //////////////////////////////////////////////////////////////////////////////////
    // ACTION BAR
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The output follows HashSet iteration order, not field order.
        if (item.getItemId() == R.id.done) {
            JSONArray formValuesArray = new JSONArray();
            for (String key : formFieldSet) {
                JSONObject value = formFieldMap.get(key);
                if (value != null) {
                    formValuesArray.put(value);
                }
            }

            // The target class is never started; this intent only carries the extra back to the
            // caller through setResult.
            Intent intent = new Intent(this, ScoopFilterSectionActivity.class);
            intent.putExtra("form_values_array", formValuesArray.toString());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inserts edit rows at index and refreshes the list. integer/float get Min and Max, the date
     * types get From and To, and the select types and yes_no get one Value row. text gets a Search
     * text row plus a text row; any other type adds nothing. E.g. a float at index 5 puts Min at 5
     * and Max at 6.
     */
    public void addFieldEdit(FormFieldEntity fieldEntity, int index) {
        String fieldType = fieldEntity.getFieldType();
        if (fieldType.equals("integer") || fieldType.equals("float")) {
            items.add(index, new FormFieldEditItem(fieldEntity, "Min", this));
            items.add(index + 1, new FormFieldEditItem(fieldEntity, "Max", this));

        } else if (fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("time")) {
            items.add(index, new FormFieldEditItem(fieldEntity, "From", this));
            items.add(index + 1, new FormFieldEditItem(fieldEntity, "To", this));

        } else if (fieldType.equals("single_select") || fieldType.equals("multi_select") || fieldType.equals("yes_no")) {
            items.add(index, new FormFieldEditItem(fieldEntity, "Value", this));

        } else if (fieldType.equals("text")) {
            items.add(index, new FormFieldEditItem(fieldEntity, "Search text", this));
            items.add(index + 1, new FormFieldTextItem(fieldEntity, prefix
                    + String.valueOf(fieldEntity.getFieldOrder()), this));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same rows as the indexed overload, but appended and with no refresh. onCreate calls it
     * before the adapter exists, so calling notifyDataSetChanged here would hit a null adapter.
     */
    public void addFieldEdit(FormFieldEntity fieldEntity) {
        String fieldType = fieldEntity.getFieldType();
        if (fieldType.equals("integer") || fieldType.equals("float")) {
            items.add(new FormFieldEditItem(fieldEntity, "Min", this));
            items.add(new FormFieldEditItem(fieldEntity, "Max", this));

        } else if (fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("time")) {
            items.add(new FormFieldEditItem(fieldEntity, "From", this));
            items.add(new FormFieldEditItem(fieldEntity, "To", this));

        } else if (fieldType.equals("single_select") || fieldType.equals("multi_select") || fieldType.equals("yes_no")) {
            items.add(new FormFieldEditItem(fieldEntity, "Value", this));
        } else if (fieldType.equals("text")) {
            items.add(new FormFieldEditItem(fieldEntity, "Search text", this));
            items.add(new FormFieldTextItem(fieldEntity, prefix
                    + String.valueOf(fieldEntity.getFieldOrder()), this));
        }
    }

    /**
     * Removing at the same index twice drops two consecutive rows, since the list shifts left
     * after each removal. The counts per type match addFieldEdit, so an add and then a remove at
     * the same index leave the list as before.
     */
    public void removeFieldEdit(FormFieldEntity fieldEntity, int index) {
        String fieldType = fieldEntity.getFieldType();
        if (fieldType.equals("integer") || fieldType.equals("float")) {
            items.remove(index);
            items.remove(index);

        } else if (fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("time")) {
            items.remove(index);
            items.remove(index);

        } else if (fieldType.equals("single_select") || fieldType.equals("multi_select") || fieldType.equals("yes_no")) {
            items.remove(index);
        } else if (fieldType.equals("text")) {
            items.remove(index);
            items.remove(index);
        }
        adapter.notifyDataSetChanged();
    }
}
