/*
 * Lets the user pick a report template for one scoop and sends an export request for it. onCreate
 * reads the "JSON_data" and "scoopId" extras, builds a list with a one-click entry at position 0
 * followed by each entry of "report_templates", and binds it to a list view. Tapping a row clears
 * the other selections, marks that row and reveals the done item. Done sends the chosen template
 * id with a flag that is 0 for position 0 and 1 otherwise, then shows a success or failure dialog.
 * The request runs on an io thread with results on the main thread, and its Disposable is tied to
 * the lifecycle through AutoDisposable.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.IconTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.TemplateListAdapter;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.ui.TemplateListItem;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateSelectorActivity extends BaseActivity {

    /**
     * Backing list for the adapter. Index 0 is always the one-click entry, so list positions map
     * directly to items.
     */
    private List<TemplateListItem> items;
    /**
     * Activity reference used as the dialog context inside the request callbacks.
     */
    private final Activity context = this;

    private TextView textView;
    private TemplateListAdapter adapter;
    private ListView listView;
    /**
     * Set once the user confirms leaving without exporting, so the repeated onUpButtonClicked
     * skips the dialog; onResume resets it.
     */
    private boolean exitWithoutExport = false;
    private TemplateListItem chosenItem;
    private Menu menu;
    private MenuItem export_icon;
    private String scoopId;
    private JSONObject data;
    /**
     * Position of the chosen row; 0 marks the one-click template for the export flag.
     */
    private int chosenPosition;

    @Inject
    APIConnection apiConnection;
    @Inject
    AutoDisposable autoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the next line, which uses the injected autoDisposable.
        AndroidInjection.inject(this);
        autoDisposable.bindTo(getLifecycle());
        setDisplayHomeAsUp();
        Intent intent = getIntent();
        if (intent.hasExtra("JSON_data")) {
            try {
                // A string that is not valid JSON leaves data null, so only the one-click entry is
                // listed.
                data = new JSONObject(intent.getStringExtra("JSON_data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(intent.hasExtra("scoopId")){
            scoopId = intent.getStringExtra("scoopId");
        }

        items = new ArrayList<>();
        // A null id marks the one-click template.
        items.add(new TemplateListItem(null, "One-Click Standard Template"));
        // Runs before the adapter is created, so the adapter starts with the full list.
        setUpTemplateData();
        setContentView(R.layout.activity_template_selector_activity);
        textView = (TextView) findViewById(R.id.field_instruction);
        listView = (ListView) findViewById(R.id.form_list);
        adapter = new TemplateListAdapter(this, items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                // makeExportVisible needs menu, which is set in onCreateOptionsMenu.
                makeExportVisible();
                IconTextView checkBox = (IconTextView) view.findViewById(R.id.template_checkbox);
                // Selection state lives on the items, and the adapter draws it.
                setSelectedTemplate(position);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done_action_menu, menu);
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.search);
        MenuItem doneItem = menu.findItem(R.id.done);
        // The done item starts hidden and appears only after a row is tapped; the search item is
        // hidden and disabled.
        doneItem.setVisible(false);
        doneItem.setVisible(false);
        item.setVisible(false);
        item.setEnabled(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen re-arms the exit confirmation.
        exitWithoutExport = false;
        adapter.notifyDataSetChanged();
    }

    private void setUpTemplateData() {
        // These values are reset for each entry. An entry without "id" gets a null id, and one
        // without "name" an empty name.
        String templateId = null;
        String templateName = null;
        if (data != null) {
            if (data.has("report_templates")) {
                JSONArray report_options = data.optJSONArray("report_templates");

                for (int i = 0; i < report_options.length(); i++) {
                    templateId = null;
                    templateName = "";
                    try {
                        // A JSONException on one entry skips only that entry, and the loop goes
                        // on. For example, {"name":"Weekly"} adds an item with a null id and the
                        // name "Weekly".
                        JSONObject jsonObject = (JSONObject) report_options.get(i);
                        if (jsonObject.has("id")) {
                            templateId = jsonObject.getString("id");
                        }
                        if (jsonObject.has("name")) {
                            templateName = jsonObject.getString("name");
                        }
                        items.add(new TemplateListItem(templateId, templateName));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onUpButtonClicked();
                return true;
            case R.id.done:
                doneActivity();
                return true;
            default:
                // Any other menu item is reported as handled, with no action.
                return true;
        }
    }

    public void setChosenItem(TemplateListItem item) {
        chosenItem = item;
    }

    /**
     * Clearing first keeps at most one row selected.
     */
    private void setSelectedTemplate(int position) {
        clearSelections();
        items.get(position).setSelected(true);
        chosenPosition = position;
        chosenItem = items.get(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * True once any row is marked selected, i.e. after the first row tap.
     */
    private boolean templateChosen() {
        for (TemplateListItem item : items) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void clearSelections() {
        for (TemplateListItem item : items) {
            item.setSelected(false);
        }
    }

    private void doneActivity() {
        String idToSend = chosenItem.getId();
        // Flag sent with the request: 0 for the one-click entry at position 0, and 1 for any
        // template taken from the data.
        int oneClickTemplate = 1;
        if(chosenPosition==0) {
            oneClickTemplate = 0;
        }
        Disposable finishActivity = apiConnection.sendExportRequest(idToSend, scoopId, oneClickTemplate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    String body = getResources().getString(R.string.sent_export_request_message);
                    String title = getResources().getString(R.string.sent_export_request_title);
                    String closeStr = getResources().getString(R.string.sent_export_request_close_str);
                    ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(cw);
                    AlertDialog dialog = builder.setMessage(body)
                            .setTitle(title).setPositiveButton(closeStr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                }, throwable -> {
                    String body = getResources().getString(R.string.could_not_send_request_message);
                    String title = getResources().getString(R.string.could_not_send_request_title);
                    String closeStr = getResources().getString(R.string.could_not_send_request_close_str);
                    ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(cw);
                    AlertDialog dialog = builder.setMessage(body)
                            .setTitle(title).setPositiveButton(closeStr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                });
        // Registering with autoDisposable ties the request to the lifecycle bound in onCreate.
        autoDisposable.add(finishActivity);
    }

    @Override
    protected void onUpButtonClicked() {
        // With a selection made and no confirmation yet, a dialog asks before leaving. Confirming
        // sets exitWithoutExport and calls this method again, which then takes the else branch to
        // the normal up navigation.
        if (templateChosen() && !exitWithoutExport) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        exitWithoutExport = true; // escape routine
                        onUpButtonClicked();
                    }
                }
            };
            ContextThemeWrapper cw = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(cw);
            String warningPart1 = getResources().getString(R.string.exit_without_export_message);
            String title = getResources().getString(R.string.exit_without_export_title);
            String yesStr = getResources().getString(R.string.exit_without_export_yesStr);
            String stopStr = getResources().getString(R.string.exit_without_export_noStr);
            AlertDialog dialog = builder.setMessage(warningPart1)
                    .setTitle(title).setPositiveButton(yesStr, dialogClickListener)
                    .setNegativeButton(stopStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            super.onUpButtonClicked();
        }
    }
    /**
     * Looks up the done item once and caches it; the lookup needs menu from onCreateOptionsMenu.
     */
    public void makeExportVisible(){
        if(export_icon!=null){
            export_icon.setVisible(true);
            export_icon.setEnabled(true);
        } else {
            export_icon = menu.findItem(R.id.done);
            export_icon.setVisible(true);
            export_icon.setEnabled(true);
        }
    }
}
