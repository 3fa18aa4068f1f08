/*
 * Exercises report export against the stub server, logged in as ALICE. The first test walks from
 * ScoopDetailsActivity's other-actions dialog to TemplateSelectorActivity, picks the
 * CUSTOMER_SUMMARY template, waits for the sent-export dialog and checks that the server's export
 * row names that template. The second test builds the selector's intent by hand from the templates
 * the API returns for SITE_INSPECTION, picks the first row and expects a "simple" export with no
 * template id. Both read exports through JobsFixture.server().rows, filtered by scoop id.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.ui.TemplateListItem;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Exporting a scoop's PDF report from one of its app's report templates. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobsTest {

    /**
     * SITE_INSPECTION is passed to getTemplatesJSON; CUSTOMER_SUMMARY is compared with
     * TemplateListItem ids and with the export's report_template_id.
     */
    private static final String PUMP_STATION = "80000000-0000-4000-8000-000000000001";
    private static final String SITE_INSPECTION = "70000000-0000-4000-8000-000000000001";
    private static final String CUSTOMER_SUMMARY = "93000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void aTemplateChosenOnTheScoopIsExportedFromIt() throws Exception {
        ScoopDetailsActivity details = Robolectric.buildActivity(ScoopDetailsActivity.class,
                ScoopDetailsActivity.getIntent(JobsFixture.app(), PUMP_STATION)).setup().get();
        // Runs the tasks still posted to the main looper after setup before the menu item is
        // clicked.
        ShadowLooper.idleMainLooper();
        // the scoop's "other actions": its stage moves, then export last
        shadowOf(details).clickMenuItem(R.id.other_actions_icon);
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        // count - 1 clicks the last item, which is export because it is listed after the stage
        // moves; any action added after it changes what this clicks.
        shadowOf(actions).clickOnItem(actions.getListView().getCount() - 1);
        // getNextStartedActivity returns null until the export action starts an activity, so this
        // waits for that intent.
        Intent selector = JobsFixture.await(() -> shadowOf(details).getNextStartedActivity());

        TemplateSelectorActivity screen = Robolectric.buildActivity(TemplateSelectorActivity.class, selector)
                .setup().get();
        ListView templates = screen.findViewById(R.id.form_list);
        assertEquals("the one-click template and the app's two", 3, templates.getAdapter().getCount());
        // The summary template's position is found by id, not assumed from the list order.
        int summary = -1;
        for (int i = 0; i < templates.getAdapter().getCount(); i++) {
            if (CUSTOMER_SUMMARY.equals(((TemplateListItem) templates.getAdapter().getItem(i)).getId())) summary = i;
        }
        templates.performItemClick(templates.getAdapter().getView(summary, null, templates), summary, summary);
        shadowOf(screen).clickMenuItem(R.id.done);

        String sent = screen.getString(R.string.sent_export_request_title);
        // Accepts only a dialog that is not the actions dialog and whose title equals the
        // sent-export title, so an earlier dialog is never taken as the answer.
        AlertDialog answer = JobsFixture.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != actions && sent.equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
        });
        // The server is read only after the answer dialog appears; exactly one export row must
        // exist for the scoop.
        List<String> exports = JobsFixture.server().rows("exports", "scoop_id", PUMP_STATION);
        assertEquals(1, exports.size());
        JSONObject export = new JSONObject(exports.get(0));
        assertEquals("from_template", export.getString("kind"));
        assertEquals(CUSTOMER_SUMMARY, export.getString("report_template_id"));

        // The positive click's handling runs through posted work, so the looper is idled before
        // checking that the selector is finishing.
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOneClickTemplateFromTheScoopListAsksForTheSimpleReport() throws Exception {
        // the extras ScoopMoreOptionsDialogBuilder passes: the app's templates as loaded, the scoop's id
        Intent intent = new Intent(JobsFixture.app(), TemplateSelectorActivity.class)
                .putExtra("JSON_data", JobsFixture.graph(APIConnection.class).getTemplatesJSON(SITE_INSPECTION)
                        .blockingGet().toString())
                .putExtra("scoopId", PUMP_STATION);
        TemplateSelectorActivity screen = Robolectric.buildActivity(TemplateSelectorActivity.class, intent)
                .setup().get();
        ListView templates = screen.findViewById(R.id.form_list);
        // Row 0 is the one-click template, listed ahead of the app's templates.
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        shadowOf(screen).clickMenuItem(R.id.done);

        // No dialog is awaited here; each poll idles the main looper, then rereads the exports,
        // until a row for the scoop appears.
        List<String> exports = JobsFixture.await(() -> {
            ShadowLooper.idleMainLooper();
            List<String> rows = JobsFixture.server().rows("exports", "scoop_id", PUMP_STATION);
            return rows.isEmpty() ? null : rows;
        });
        JSONObject export = new JSONObject(exports.get(0));
        assertEquals("simple", export.getString("kind"));
        // isNull is true both for a missing key and for a JSON null, so either form passes.
        assertTrue(export.isNull("report_template_id"));
    }
}
