/*
 * Lets the user tick form fields of one app and returns the ticked field ids to the caller.
 * onCreate finds the app from the "app_id" extra and seeds the selection from "form_field_ids".
 * onResume then flattens the app's sections and their fields into one ordered list of JSON rows,
 * each section followed by its fields, and binds it to the list view. Taps on field rows add or
 * remove ids in the shared fieldIds list, which the adapter also holds. The done menu item puts
 * that list back on the launching intent as the result.
 */
package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.IconTextView;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.SelectFieldsListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectFormFieldsActivity extends BaseActivity {
    /**
     * Matching App row, or null when the extra is absent or no row matches; in that case onResume
     * builds no list.
     */
    private App app;
    private String appId;
    /**
     * Ids of the currently ticked fields. It starts empty, is replaced by the incoming list when
     * one is given, and is shared with the adapter so it can draw the checks.
     */
    private ArrayList<String> fieldIds = new ArrayList<>();
    private SelectFieldsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_fields);
        Intent intent = getIntent();
        if (intent.hasExtra("app_id")) {
            appId = intent.getStringExtra("app_id");
            // Looked up by uuid; only the first match is kept.
            List<App> apps = DBHelper.getDaoSession().getAppDao()
                    .queryBuilder().where(AppDao.Properties.Uuid.eq(appId))
                    .list();
            if (apps.size() > 0) {
                app = apps.get(0);
            }
        }
        // Checking the extra first keeps the empty default when the caller passed no list, instead
        // of setting the field to null.
        if (intent.getSerializableExtra("form_field_ids")!=null) {
            fieldIds = intent.getStringArrayListExtra("form_field_ids");
        }
        setDisplayHomeAsUp();
    }


    @Override
    public void onResume() {
        // Without an app there is nothing to list, so the screen stays empty.
        if (app == null) {
            super.onResume();
            return;
        }
        ArrayList<JSONObject> formElements = new ArrayList<>();
        // Sections come in ascending section order, which fixes the order of all rows.
        List<FormSectionEntity> sectionEntityList = DBHelper.getDaoSession().getFormSectionEntityDao()
                .queryBuilder().where(FormSectionEntityDao.Properties.AppId.eq(appId))
                .orderAsc(FormSectionEntityDao.Properties.SectionOrder).list();
        for (FormSectionEntity sectionEntity : sectionEntityList) {
            JSONObject section = new JSONObject();
            String sectionNumber = "";
            try {
                // A top-level section is numbered by its own order. A child section gets its
                // parent's order, a dot, then its own order: parent order 2 and child order 3 give
                // "2.3". If the parent uuid matches no row, the child falls back to its own order
                // alone.
                if (sectionEntity.getParentId() == null) {
                    section.put("type", "parent");
                    sectionNumber = "" + sectionEntity.getSectionOrder()
                            ;
                } else {
                    section.put("type", "child");
                    List<FormSectionEntity> parentEntities = DBHelper.getDaoSession().getFormSectionEntityDao()
                            .queryBuilder().where(FormSectionEntityDao.Properties.Uuid.eq(sectionEntity.getParentId()))
                            .list();
                    if (parentEntities.size() > 0) {
                        sectionNumber = parentEntities.get(0).getSectionOrder()
                                + "." + (sectionEntity.getSectionOrder());
                    } else {
                        sectionNumber = "" + sectionEntity.getSectionOrder();
                    }
                }
                section.put("number", sectionNumber);
                section.put("name", sectionEntity.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The section row is added even if a put failed, so each section still gets a header
            // row.
            formElements.add(section);
            // Fields of this section only, in ascending field order, placed directly after their
            // section row.
            List<FormFieldEntity> formFieldEntities = DBHelper.getDaoSession().getFormFieldEntityDao()
                    .queryBuilder().where(FormFieldEntityDao.Properties.AppId.eq(appId))
                    .where(FormFieldEntityDao.Properties.FormSectionId.eq(sectionEntity.getUuid()))
                    .orderAsc(FormFieldEntityDao.Properties.FieldOrder).list();
            for (FormFieldEntity formFieldEntity : formFieldEntities) {
                JSONObject field = new JSONObject();
                try {
                    field.put("type", "field");
                    // A field number extends its section number, so field order 4 under section
                    // "2.3" becomes "2.3.4".
                    field.put("number", sectionNumber + "." + formFieldEntity.getFieldOrder());
                    field.put("name", formFieldEntity.getName());
                    field.put("id", formFieldEntity.getUuid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                formElements.add(field);
            }
        }
        // The adapter holds the same fieldIds list, so changes made in the click handler are what
        // it draws after notifyDataSetChanged.
        adapter = new SelectFieldsListAdapter(this, formElements, fieldIds, app.getAutoFieldNumbering());
        // An empty list leaves the ListView with no adapter and no click handler.
        if (formElements.size()>0) {
            ListView listView = (ListView) findViewById(R.id.select_fields_list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Section rows ignore taps; only "field" rows toggle.
                    if (formElements.get(position).optString("type").equals("field")) {
                        IconTextView check = view.findViewById(R.id.check);
                        // The check icon's visibility serves as the toggle state: invisible means
                        // the field is not yet selected.
                        if (check.getVisibility() == View.INVISIBLE) {
                            fieldIds.add(formElements.get(position).optString("id"));
                            check.setVisibility(View.VISIBLE);
                        } else {
                            // remove(Object) drops the first entry equal to this id string.
                            fieldIds.remove(formElements.get(position).optString("id"));
                            check.setVisibility(View.INVISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.done_action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.done:
                Intent intent = getIntent();
                // The intent that started this screen is returned, now carrying the updated id
                // list under "form_field_ids".
                intent.putExtra("form_field_ids", fieldIds);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
