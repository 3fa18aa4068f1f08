/*
 * Lists the form sections of an app as one level of the filter flow and hands the chosen filter
 * values back to its caller. onCreate reads the app's numbering setting and queries either the
 * top-level sections or the children of a parent, ordered by SectionOrder. After optional help
 * text, it builds one FormSectionItem per section, giving each the incoming values, prefix, parent
 * id, numbering flag and FILTER_FIELD_CODE. A RESULT_OK with that request code is forwarded
 * unchanged as this screen's own result. Done instead builds the array from
 * ScoopFilterFieldActivity's static map and set.
 */
package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.FormSectionAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.ui.FormSectionHelpText;
import com.zaldetec.scoop.ui.FormSectionItem;
import com.zaldetec.scoop.ui.FormSectionListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoopFilterSectionActivity extends BaseActivity {

    //////////////////////////////////////////////////////////////////////////////////
    // GLOBAL VARIABLES
    //////////////////////////////////////////////////////////////////////////////////

    private DaoSession session;

    /**
     * Passed unchanged to every section row.
     */
    private String formValues;
    private String formSectionParentId;
    /**
     * Starts empty, so without a "prefix" extra the rows receive "" rather than null.
     */
    private String prefix = "";

    private FormSectionEntity mFormSection;
    /**
     * Default used when no app is loaded; otherwise it is replaced by the app's own setting.
     */
    private boolean autoFieldNumbering = true;

    private App app;
    private String appId;
    private FormSectionAdapter adapter;
    private List<FormSectionListItem> items;
    private ListView listView;

    /**
     * Request code given to each section row; onActivityResult relays only results that carry it.
     */
    private final int FILTER_FIELD_CODE = 99;

    //////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY LIFECYCLE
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
        if (intent.hasExtra("app_id")) {
            appId = intent.getStringExtra("app_id");

            if (appId != null) {
                // Takes the first app with this uuid, so the app must exist or get(0) throws.
                List<App> appList = session.getAppDao().queryBuilder()
                        .where(AppDao.Properties.Uuid.eq(appId)).list();
                app = appList.get(0);
                autoFieldNumbering = app.getAutoFieldNumbering();
            }
        }

        if (intent.hasExtra("parent_id")) {
            formSectionParentId = intent.getStringExtra("parent_id");
        }

        if (intent.hasExtra("prefix")) {
            prefix += intent.getStringExtra("prefix");
        }

        List<FormSectionEntity> formSectionEntities;

        // No parent id means top-level sections (ParentId null); otherwise children of that
        // parent. Both cases are limited to this app and sorted by SectionOrder.
        if (formSectionParentId == null) {
            formSectionEntities = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.ParentId.isNull())
                    .where(FormSectionEntityDao.Properties.AppId.eq(appId))
                    .orderAsc(FormSectionEntityDao.Properties.SectionOrder)
                    .list();
        } else {
            formSectionEntities = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.ParentId.eq(formSectionParentId))
                    .where(FormSectionEntityDao.Properties.AppId.eq(appId))
                    .orderAsc(FormSectionEntityDao.Properties.SectionOrder)
                    .list();

            // Only nested screens look up the parent itself; it supplies the title and help text.
            List<FormSectionEntity> formSectionEntityList = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.Uuid.eq(formSectionParentId))
                    .list();

            if (formSectionEntityList.size() > 0) {
                mFormSection = formSectionEntityList.get(0);
                setTitle(mFormSection.getName());
            }
        }

        items = new ArrayList<>();

        // section help text
        if (mFormSection != null && mFormSection.getUserHelpText() != null) {
            // Removes trailing whitespace only; help text that is all whitespace adds no row.
            String helpText = mFormSection.getUserHelpText().replaceFirst("\\s+$", "");
            if (helpText.length() > 0) {
                items.add(new FormSectionHelpText(helpText));
            }
        }

        for (FormSectionEntity formSectionEntity : formSectionEntities) {
            FormSectionItem formSectionItem = new FormSectionItem(formSectionEntity, formValues, prefix, formSectionParentId, autoFieldNumbering, FILTER_FIELD_CODE, this);
            items.add(formSectionItem);
        }

        adapter = new FormSectionAdapter(this, items);

        listView = (ListView) findViewById(R.id.form_list);

        listView.setAdapter(adapter);
    }

    //////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY LIFECYLE
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume(){

        // Refreshes the rows on return so state changed on deeper screens is drawn.
        adapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_action_menu, menu);

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards a field screen's values one level up and closes. Other request codes or a
        // cancelled result are ignored, and this screen stays open.
        if (requestCode == FILTER_FIELD_CODE && resultCode == RESULT_OK) {
            // The class is never launched; the intent only carries "form_values_array" back
            // through setResult.
            Intent intent = new Intent(this, ScoopFilterEditorActivity.class);
            intent.putExtra("form_values_array", data.getStringExtra("form_values_array"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    // ACTION BAR
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        JSONArray formValuesArray;
        if (item.getItemId() == R.id.done) {

            formValuesArray = new JSONArray();
            // Reads the static state kept by ScoopFilterFieldActivity, so values set on any field
            // screen are included.
            for (String key : ScoopFilterFieldActivity.formFieldSet) {
                JSONObject value = ScoopFilterFieldActivity.formFieldMap.get(key);
                if (value != null) {
                    formValuesArray.put(value);
                }
            }

            // Both branches return the same extra; the class named differs by level (editor for
            // top level, section screen when nested) and is not launched.
            if (formSectionParentId == null) {
                Intent intent = new Intent(this, ScoopFilterEditorActivity.class);
                intent.putExtra("form_values_array", formValuesArray.toString());
                setResult(RESULT_OK, intent);                
            } else {
                Intent intent = new Intent(this, ScoopFilterSectionActivity.class);
                intent.putExtra("form_values_array", formValuesArray.toString());
                setResult(RESULT_OK, intent);
            }

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
