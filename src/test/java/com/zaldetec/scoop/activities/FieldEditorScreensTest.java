/*
 * Tests two legacy field editors against the local database only. Before each test the database is
 * cleared and one scoop "s1" is stored for company "c1" and user "u1"; storeField then adds a form
 * field and a scoop field linked by an "f-" prefixed id. The signature tests draw on, or skip, the
 * pad inside R.id.signature_pad and tap save, then check the result, the field's text value, the
 * PNG file and the change-event outbox. The text-editor test opens TextEditorActivity on a
 * read-only integer field and checks the intent it starts for ScoopFieldTextNumberInputActivity.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;
import com.zaldetec.scoop.presentation.edit.TextNumberInputType;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.Preferences;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The legacy form's field editors, opened as ScoopFormFieldItem and FormFieldValueNavigator open
 * them: FormFieldSignatureActivity saves a drawn signature into its field; TextEditorActivity hands
 * its field on to the newer input screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldEditorScreensTest {

    /**
     * Fixed ISO-8601 timestamp passed to the Scoop and ScoopFieldEntity constructors, so stored
     * rows do not depend on the clock.
     */
    private static final String NOW = "2026-03-02T09:30:00.000Z";
    /**
     * The session the tests insert through; it is cleared before rereading so that stored rows are
     * read, not cached entities.
     */
    private DaoSession session;

    @Before
    public void storeScoop() {
        session = DBHelper.getDaoSession();
        // The tables are wiped, but the session can still hold entities cached by an earlier test,
        // hence the clear() that follows.
        DBHelper.getInstance().clearDatabase();
        session.clear();
        // The preferences carry the same company and user ids as the scoop stored below.
        Preferences.setCompanyId("c1");
        Preferences.setCurrentUserId("u1");
        // "s1" is the scoop id that every scoop field from storeField points at.
        session.getScoopDao().insert(new Scoop(null, "s1", "a1", "g1", "st1", "c1", "u1", "u1", "u1", null,
                "Pump station", null, null, null, null, 1, null, NOW, NOW, null, null, null));
    }

    /**
     * For storeField("sf2", "integer", "Height") this stores form field "f-sf2" in app "a1" and
     * scoop field "sf2" in scoop "s1" pointing at it; the inserted instance is returned, so later
     * setters plus update() change that stored row.
     */
    private ScoopFieldEntity storeField(String id, String type, String name) {
        FormFieldEntity formField = new FormFieldEntity();
        formField.setUuid("f-" + id);
        formField.setAppId("a1");
        formField.setFormSectionId("fs1");
        formField.setName(name);
        formField.setFieldType(type);
        session.getFormFieldEntityDao().insert(formField);
        ScoopFieldEntity field = new ScoopFieldEntity(null, id, "s1", "ss1", "f-" + id, null, null, null, NOW, NOW, null, name);
        session.getScoopFieldEntityDao().insert(field);
        return field;
    }

    /**
     * Down time and event time are both the current uptime, and a meta state of 0 means no
     * modifier keys.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aDrawnSignatureIsSavedIntoItsField() {
        storeField("sf1", "signature", "Inspector");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormFieldSignatureActivity.class);
        intent.putExtra("scoop_field_id", "sf1");
        intent.putExtra("group_id", "g1");
        intent.putExtra("title", "Inspector");
        ActivityController<FormFieldSignatureActivity> controller =
                Robolectric.buildActivity(FormFieldSignatureActivity.class, intent).setup().visible();
        Activity activity = controller.get();
        ShadowLooper.idleMainLooper();
        // The drawing view is the frame's first child, so touches go to it rather than to the
        // frame.
        View pad = ((FrameLayout) activity.findViewById(R.id.signature_pad)).getChildAt(0);

        // Down, move and up make a single stroke from (20,30) through (60,50) to (90,40).
        touch(pad, MotionEvent.ACTION_DOWN, 20, 30);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 50);
        touch(pad, MotionEvent.ACTION_UP, 90, 40);
        activity.findViewById(R.id.signature_save).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        session.clear();
        ScoopFieldEntity field = ScoopFieldEntity.scoopFieldById("sf1");
        // The field keeps only the file name; the file itself is under the field's store
        // directory, resolved below.
        assertEquals("signature.png", field.getTextValue());
        File file = new File(FileHelper.fullPathForFileStoreDirectory(activity, field), "signature.png");
        // A non-zero length shows that the image was actually written.
        assertTrue(file.length() > 0);
        List<ChangeEvent> events = session.getChangeEventDao().loadAll();
        // Exactly one change event, and it is for sf1, so the save queued the field once.
        assertEquals(1, events.size());
        assertEquals("sf1", events.get(0).getChangedUuid());
    }

    @Test
    public void anEmptyPadSavesNothing() {
        storeField("sf1", "signature", "Inspector");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormFieldSignatureActivity.class);
        intent.putExtra("scoop_field_id", "sf1");
        intent.putExtra("group_id", "g1");
        intent.putExtra("title", "Inspector");
        // Neither visible() nor any touches, so the pad holds no strokes when save is tapped.
        Activity activity = Robolectric.buildActivity(FormFieldSignatureActivity.class, intent).setup().get();

        activity.findViewById(R.id.signature_save).performClick();

        // Saving an empty pad keeps the screen open, leaves the text value null and queues no
        // change event.
        assertTrue(!activity.isFinishing());
        assertNull(ScoopFieldEntity.scoopFieldById("sf1").getTextValue());
        assertEquals(0, session.getChangeEventDao().count());
    }

    @Test
    public void theTextEditorHandsAnIntegerFieldOnToTheNumberInput() {
        ScoopFieldEntity field = storeField("sf2", "integer", "Height");
        // The intent below carries only the field id, so the "12" expected later is read from this
        // stored value.
        field.setIntegerValue(12L);
        session.getScoopFieldEntityDao().update(field);
        // as ScoopFormFieldItem opens it for a read-only integer field
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class);
        intent.putExtra("scoop_field_id", "sf2");
        intent.putExtra("field_type", "integer");
        intent.putExtra("title", "Height");
        intent.putExtra("editable", false);
        Activity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

        // setup() has already run onCreate, and the hand-off has already happened by then; that is
        // why the next started activity can be read at once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoopFieldTextNumberInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sf2", next.getStringExtra("ScoopFieldTextNumberInputActivity.scoopFieldId"));
        assertEquals("12", next.getStringExtra("ScoopFieldTextNumberInputActivity.initValue"));
        assertEquals(TextNumberInputType.NUMBER, next.getSerializableExtra("ScoopFieldTextNumberInputActivity.type"));
        // With a default of true, this passes only when the extra is present and false.
        assertEquals(false, next.getBooleanExtra("editable", true));
        assertTrue(activity.isFinishing());
    }
}
