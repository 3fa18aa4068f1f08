package com.zaldetec.scoop.presentation.scoop_fields;

import static org.junit.Assert.assertArrayEquals;
import static com.zaldetec.scoop.JobsFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.FormFieldAddressActivity;
import com.zaldetec.scoop.activities.ImageGalleryActivity;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.TextEditorActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.activities.VoiceIntroActivity;
import com.zaldetec.scoop.activities.VoiceMarkupActivity;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.AuthenticatedUser;
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.InstructionViewingStatus;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;
import com.zaldetec.scoop.stubserver.StubServer;
import com.zaldetec.scoop.sync.PersistorContainer;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.MarkupView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;



import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowStatFs;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity;
import com.zaldetec.scoop.video.CameraActivity;
import com.zaldetec.scoop.video.VideoViewerActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import android.media.MediaMetadataRetriever;
import android.graphics.Bitmap;
import org.robolectric.util.ReflectionHelpers;

/**
 * The form jobs, from alice's data as the first load gives it (the stub server through the app's
 * LoadInitialDataUseCase): scoop "Pump station 4 inspection" has the sections General and Findings.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    static final String SCOOP = "80000000-0000-4000-8000-000000000001";
    static final String FINDINGS = "81000000-0000-4000-8000-000000000002";
    static final String GENERAL = "81000000-0000-4000-8000-000000000001";
    static final String VISITORS_FIELD = "82000000-0000-4000-8000-000000000002";
    static final String PHOTOS_FIELD = "82000000-0000-4000-8000-00000000000d";
    static final String SEED_PHOTO = "85000000-0000-4000-8000-000000000001";
    static final String SEED_PHOTO_COMMENT = "83000000-0000-4000-8000-000000000004";
    /** An 8x8 PNG (the seed's north-valve.png). */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNwy1uAFTEMLQkAIDdVAYA4RIsAAAAASUVORK5CYII=";
    static final String CONDITION_FIELD = "82000000-0000-4000-8000-00000000000b";
    static final String GOOD = "51000000-0000-4000-8000-000000000001";
    static final String GUIDE = "62000000-0000-4000-8000-000000000001";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobsFixture.server();
    }

    @Before
    public void logInAndLoad() throws Exception {
        server.reset();
        AuthService auth = JobsFixture.graph(AuthService.class);
        AuthenticatedUser user = auth.loginUser("alice@northwind.test", "alice-pass-1").blockingGet();
        auth.saveUser(new AuthenticatedUser(user.getToken(), user.getRefreshToken(), user.getExpirationDate(),
                user.getEmail(), true)).blockingAwait();
        JobsFixture.graph(LoadInitialDataUseCase.class).invoke().blockingLast();
        ScoopApp.dbSession.clear();
    }

    /**
     * The form: the section list shows the scoop's sections; opening Findings shows its fields; the
     * signature field, shown only while Condition is "Good" (the display rule of the first load), is
     * hidden at "Fair" and appears when the user picks "Good" on the selection screen.
     */
    @Test
    public void aSectionShowsItsFieldsAndARuleShowsAFieldWhenItsParentChanges() throws Exception {
        ScoopSectionListActivity list = Robolectric.buildActivity(ScoopSectionListActivity.class,
                ScoopSectionListActivity.Companion.createIntent(app(), SCOOP)).setup().get();
        RecyclerView sections = list.findViewById(R.id.sectionList);
        List<View> rows = await(() -> rows(sections, 2));
        assertTrue(texts(rows.get(0)).stream().anyMatch(t -> t.contains("General")));
        assertTrue(texts(rows.get(1)).stream().anyMatch(t -> t.contains("Findings")));

        rows.get(1).findViewById(R.id.sectionContainer).performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScoopFormSectionFieldsActivity.class.getName(), open.getComponent().getClassName());
        ScoopFormSectionFieldsActivity form = Robolectric.buildActivity(ScoopFormSectionFieldsActivity.class, open)
                .setup().get();
        RecyclerView fields = form.findViewById(R.id.list);
        await(() -> shown(fields, "Equipment checked") ? true : null);
        assertTrue(shown(fields, "Condition"));
        assertFalse(shown(fields, "Inspector signature"));

        View condition = null;
        for (View row : rows(fields, 1)) {
            if (texts(row).stream().anyMatch(t -> t.contains("Condition"))) condition = row;
        }
        condition.findViewById(R.id.fieldValue).performClick();
        Intent pick = await(() -> shadowOf(app()).getNextStartedActivity());
        assertEquals(ScoopFieldSelectionActivity.class.getName(), pick.getComponent().getClassName());
        ScoopFieldSelectionActivity selection = Robolectric.buildActivity(ScoopFieldSelectionActivity.class, pick)
                .setup().get();
        RecyclerView options = selection.findViewById(R.id.formList);
        for (View option : await(() -> rows(options, 3))) {
            if (texts(option).contains("Good")) option.performClick();
        }
        await(() -> selection.isFinishing() ? true : null);

        ScoopApp.dbSession.clear();
        ScoopFieldEntity stored = ScoopApp.dbSession.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq(CONDITION_FIELD)).unique();
        assertTrue(String.valueOf(stored), String.valueOf(stored.getTextValue()).contains(GOOD));
        await(() -> shown(fields, "Inspector signature") ? true : null);
    }

    /**
     * The selection screen of a yes/no field opens with the stored answer checked: General's
     * "Safety gear OK" holds yes.
     */
    @Test
    public void aYesNoFieldsSelectionScreenShowsItsStoredAnswerChecked() throws Exception {
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, GENERAL, "1.");
        await(() -> row(form.findViewById(R.id.list), "Safety gear OK")).findViewById(R.id.fieldValue).performClick();
        Intent pick = await(() -> shadowOf(app()).getNextStartedActivity());
        assertEquals(ScoopFieldSelectionActivity.class.getName(), pick.getComponent().getClassName());
        ScoopFieldSelectionActivity selection = Robolectric.buildActivity(ScoopFieldSelectionActivity.class, pick)
                .setup().get();
        for (View option : await(() -> rows(selection.findViewById(R.id.formList), 3))) {
            assertEquals(texts(option).toString(), texts(option).contains(app().getString(R.string.yes)),
                    option.findViewById(R.id.selectionCheck).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Section General of the new form shows the seed's "Site contact" (a Dutch number) with its dial
     * button: the number is found with libphonenumber's metadata, packed from its AAR.
     */
    @Test
    public void theGeneralSectionOffersToDialTheSiteContactsNumber() throws Exception {
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, GENERAL, "1.");
        View contact = await(() -> row(form.findViewById(R.id.list), "Site contact"));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.phoneButton).getVisibility());
    }

    /**
     * The legacy form: the legacy section screen, opened as ScoopSectionItem opens it, lists the
     * General section's fields; tapping "Visitors on site" goes through TextEditorActivity to the
     * number input, and the saved value is stored with its change event.
     */
    @Test
    public void aLegacySectionShowsItsFieldsAndAnEditedValueIsStoredWithItsChangeEvent() throws Exception {
        Intent intent = new Intent(app(), ScoopFormSectionAndFieldsActivity.class)
                .putExtra("scoop_id", SCOOP)
                .putExtra("auto_field_numbering", true)
                .putExtra("scoop_section_id", GENERAL)
                .putExtra("prefix", "1.");
        ScoopFormSectionAndFieldsActivity form = Robolectric.buildActivity(ScoopFormSectionAndFieldsActivity.class, intent)
                .setup().get();
        await(() -> legacyValueRow(form, "Visitors on site")).performClick();
        Intent edit = shadowOf(app()).getNextStartedActivity();
        assertEquals(TextEditorActivity.class.getName(), edit.getComponent().getClassName());
        Robolectric.buildActivity(TextEditorActivity.class, edit).setup();
        Intent input = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScoopFieldTextNumberInputActivity.class.getName(), input.getComponent().getClassName());
        ScoopFieldTextNumberInputActivity number = Robolectric.buildActivity(ScoopFieldTextNumberInputActivity.class, input)
                .setup().get();
        EditText value = number.findViewById(R.id.input);
        assertEquals("3", value.getText().toString());
        value.setText("7");
        shadowOf(number).clickMenuItem(R.id.save);
        await(() -> number.isFinishing() ? true : null);

        ScoopApp.dbSession.clear();
        ScoopFieldEntity stored = ScoopApp.dbSession.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq(VISITORS_FIELD)).unique();
        assertEquals(Long.valueOf(7), stored.getIntegerValue());
        List<ChangeEvent> events = ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(VISITORS_FIELD)).list();
        assertEquals(1, events.size());
    }

    /**
     * A whole number below the smallest one the app can store is refused with the too-large
     * message on the number input, and the field keeps its value (General's "Visitors on site", 3).
     */
    @Test
    public void aNumberBelowTheStorableRangeIsRefusedAndTheFieldKeepsItsValue() throws Exception {
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, GENERAL, "1.");
        await(() -> row(form.findViewById(R.id.list), "Visitors on site")).findViewById(R.id.fieldValue).performClick();
        Intent input = await(() -> shadowOf(app()).getNextStartedActivity());
        assertEquals(ScoopFieldTextNumberInputActivity.class.getName(), input.getComponent().getClassName());
        ScoopFieldTextNumberInputActivity number = Robolectric.buildActivity(ScoopFieldTextNumberInputActivity.class, input)
                .setup().get();
        ((EditText) number.findViewById(R.id.input)).setText("-9223372036854775809");
        shadowOf(number).clickMenuItem(R.id.save);
        ShadowLooper.idleMainLooper();

        android.app.AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no message shown", refused);
        assertEquals(app().getString(R.string.number_too_large), shadowOf(refused).getMessage().toString());
        assertFalse(number.isFinishing());
        ScoopApp.dbSession.clear();
        ScoopFieldEntity stored = ScoopApp.dbSession.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq(VISITORS_FIELD)).unique();
        assertEquals(Long.valueOf(3), stored.getIntegerValue());
    }

    /**
     * The legacy form's "Site location" opens the address screen, which shows the seed's address.
     */
    @Test
    public void aLegacyLocationFieldOpensTheAddressScreenWithItsAddress() throws Exception {
        Intent intent = new Intent(app(), ScoopFormSectionAndFieldsActivity.class)
                .putExtra("scoop_id", SCOOP).putExtra("scoop_section_id", GENERAL).putExtra("prefix", "1.");
        ScoopFormSectionAndFieldsActivity form = Robolectric.buildActivity(ScoopFormSectionAndFieldsActivity.class, intent)
                .setup().get();
        await(() -> legacyValueRow(form, "Site location")).performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(FormFieldAddressActivity.class.getName(), open.getComponent().getClassName());
        FormFieldAddressActivity address = Robolectric.buildActivity(FormFieldAddressActivity.class, open).setup().get();
        assertEquals("4 Pump Lane, Northwind",
                ((TextView) address.findViewById(R.id.autoCompleteTextView)).getText().toString());
    }

    /**
     * A field's media: on the Findings form the user picks a picture from the gallery for "Photos"; the
     * picture is copied in, stored as a MediaFiles row of the field with its file, and queued for
     * upload as a change event.
     */
    @Test
    public void aPictureFromTheGalleryIsAttachedToAFieldWithItsFileAndChangeEvent() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(app().getFilesDir(), 100_000, 100_000, 100_000);
        File picture = new File(app().getCacheDir(), "valve.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        Uri uri = FileProvider.getUriForFile(app(), "com.zaldetec.scoop.fileprovider", picture);

        ScoopFormSectionFieldsActivity form = newForm(SCOOP, FINDINGS, "2.");
        View photos = await(() -> row(form.findViewById(R.id.list), "Photos"));
        // the tiles of a picture field: take a photo, pick one
        pick(() -> rows(photos.findViewById(R.id.list), 2).get(1).performClick());
        ShadowActivity.IntentForResult gallery = await(() -> shadowOf(form).getNextStartedActivityForResult());
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));

        MediaFile added = await(() -> {
            ScoopApp.dbSession.clear();
            return ScoopApp.dbSession.getMediaFileDao().queryBuilder()
                    .where(MediaFileDao.Properties.ScoopFieldId.eq(PHOTOS_FIELD),
                            MediaFileDao.Properties.Uuid.notEq(SEED_PHOTO)).unique();
        });
        assertEquals(SCOOP, added.getScoopId());
        File stored = new File(app().getExternalFilesDir(null), added.fileStoreDirectory() + "/" + added.getImageFileName());
        assertTrue(stored.getPath(), stored.isFile());
        await(() -> ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(added.getUuid())).count() == 1 ? true : null);
    }

    /**
     * A shot cancelled in the camera ends its pick with nothing and no "take more pictures"
     * question: the next shot for "Photos" lands in the field once, not also through the
     * cancelled pick.
     */
    @Test
    public void aCancelledShotLeavesTheNextPictureToLandOnceInItsField() throws Exception {
        // what the form's camera pick asks for
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, FINDINGS, "2.");
        View photos = await(() -> row(form.findViewById(R.id.list), "Photos"));
        pick(() -> rows(photos.findViewById(R.id.list), 2).get(0).performClick());
        ShadowActivity.IntentForResult cancelled = await(() -> shadowOf(form).getNextStartedActivityForResult());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cancelled.intent.getAction());
        shadowOf(form).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pick(() -> rows(photos.findViewById(R.id.list), 2).get(0).performClick());
        ShadowActivity.IntentForResult shot = await(() -> shadowOf(form).getNextStartedActivityForResult());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream picture = app().getContentResolver().openOutputStream(output)) {
            picture.write(Base64.getDecoder().decode(PNG));
        }
        shadowOf(form).receiveResult(shot.intent, Activity.RESULT_OK, null);

        assertLandsOnce(PHOTOS_FIELD, SEED_PHOTO);
    }

    /**
     * On "Generator repair" (its Repair section and media field "Attachments" restored as a sync
     * gives them) the field's "+" tile asks for the kind of media; the user chooses the gallery and
     * picks two pictures, which the form's picker lands in the field: two MediaFiles rows with
     * their files and change events.
     */
    @Test
    public void twoPicturesPickedForAMediaFieldLandInTheField() throws Exception {
        JobsFixture.graph(PersistorContainer.class).restoreData(new JSONObject(REPAIR_SECTION)).blockingGet();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(app().getFilesDir(), 100_000, 100_000, 100_000);
        Intent picked = new Intent();
        for (String name : new String[] {"a.png", "b.png"}) {
            File picture = new File(app().getCacheDir(), name);
            Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
            ClipData.Item item = new ClipData.Item(FileProvider.getUriForFile(app(), "com.zaldetec.scoop.fileprovider", picture));
            if (picked.getClipData() == null) picked.setClipData(new ClipData("pictures", new String[] {"image/png"}, item));
            else picked.getClipData().addItem(item);
        }

        ScoopFormSectionFieldsActivity form = newForm(REPAIR_SCOOP, REPAIR, "1.");
        View attachments = await(() -> row(form.findViewById(R.id.list), "Attachments"));
        rows(attachments.findViewById(R.id.list), 1).get(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog kinds = (AlertDialog) ((DialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("mediaSelectionDialog")).getDialog();
        pick(() -> kinds.getListView().performItemClick(null, 1, 1)); // "Choose a photo from the gallery"
        ShadowActivity.IntentForResult gallery = await(() -> shadowOf(form).getNextStartedActivityForResult());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, picked);

        List<MediaFile> added = await(() -> {
            ScoopApp.dbSession.clear();
            List<MediaFile> rows = ScoopApp.dbSession.getMediaFileDao().queryBuilder()
                    .where(MediaFileDao.Properties.ScoopFieldId.eq(ATTACHMENTS_FIELD)).list();
            return rows.size() == 2 ? rows : null;
        });
        for (MediaFile media : added) {
            assertTrue(new File(app().getExternalFilesDir(null), media.fileStoreDirectory() + "/" + media.getImageFileName()).isFile());
            await(() -> ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                    .where(ChangeEventDao.Properties.ChangedUuid.eq(media.getUuid())).count() == 1 ? true : null);
        }
    }

    /**
     * On "Generator repair" the field "Fault description" (barcode scanning on) opens the code
     * scanner from its barcode button; the back camera's frame holds a code, which the scanner
     * stores in the field with its change event.
     */
    @Test
    @Config(shadows = ScannedBarcode.class)
    public void aScannedBarcodeIsStoredInItsTextFieldWithItsChangeEvent() throws Exception {
        JobsFixture.graph(PersistorContainer.class).restoreData(new JSONObject(REPAIR_SECTION)).blockingGet();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the device's back camera
        ScoopFormSectionFieldsActivity form = newForm(REPAIR_SCOOP, REPAIR, "1.");
        await(() -> row(form.findViewById(R.id.list), "Fault description")).findViewById(R.id.barcodeButton).performClick();
        Intent scan = shadowOf(app()).getNextStartedActivity();
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).setup().get();
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCameraSource"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]); // a frame of the preview
        await(() -> scanner.isFinishing() ? true : null);

        ScoopApp.dbSession.clear();
        assertEquals(ScannedBarcode.CODE, ScoopApp.dbSession.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq(FAULT_FIELD)).unique().getTextValue());
        assertEquals(1, ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(FAULT_FIELD)).count());
    }

    /** The barcode detector reading the code "SN-4711" from the camera's frame. */
    @Implements(BarcodeDetector.class)
    public static class ScannedBarcode {
        static final String CODE = "SN-4711";

        @Implementation
        protected SparseArray<Barcode> detect(Frame frame) {
            Barcode barcode = new Barcode();
            barcode.rawValue = barcode.displayValue = CODE;
            SparseArray<Barcode> found = new SparseArray<>();
            found.put(0, barcode);
            return found;
        }

        @Implementation
        protected boolean isOperational() {
            return true;
        }
    }

    /**
     * On "Generator repair" the video tile of "Repair video" opens the video camera; the camera
     * records into the file it was given, the preview's "use" keeps it, and the video lands in the
     * field: a MediaFiles row with its file and change event.
     */
    @Test
    public void aRecordedVideoLandsInItsFieldWithItsFileAndChangeEvent() throws Exception {
        ScoopFormSectionFieldsActivity form = repairFormWithCamera();
        recordVideo(form);

        MediaFile added = await(() -> {
            ScoopApp.dbSession.clear();
            return ScoopApp.dbSession.getMediaFileDao().queryBuilder()
                    .where(MediaFileDao.Properties.ScoopFieldId.eq(VIDEO_FIELD)).unique();
        });
        File stored = new File(app().getExternalFilesDir(null), added.fileStoreDirectory() + "/" + added.getVideoFileName());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(stored.toPath()));
        await(() -> ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(added.getUuid())).count() == 1 ? true : null);
    }

    /**
     * A recording cancelled in the video camera ends its pick: the next recording of "Repair video"
     * lands in the field once, not also through the cancelled pick.
     */
    @Test
    public void aCancelledRecordingLeavesTheNextVideoToLandOnceInItsField() throws Exception {
        ScoopFormSectionFieldsActivity form = repairFormWithCamera();
        View video = await(() -> row(form.findViewById(R.id.list), "Repair video"));
        pick(() -> rows(video.findViewById(R.id.list), 2).get(0).performClick());
        ShadowActivity.IntentForResult cancelled = await(() -> shadowOf(form).getNextStartedActivityForResult());
        shadowOf(form).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        recordVideo(form);

        assertLandsOnce(VIDEO_FIELD, null);
    }

    /**
     * The gallery: the full-screen gallery, opened as MediaFile.open opens it for the seed's picture
     * of the Photos field, shows that picture's caption.
     */
    @Test
    public void aFieldsPictureOpensInTheGalleryWithItsCaption() throws Exception {
        Intent intent = new Intent(app(), ImageGalleryActivity.class)
                .putExtra("scoop_id", SCOOP)
                .putExtra("position", 0)
                .putExtra("media_file_id", SEED_PHOTO)
                .putExtra("scoop_field_id", PHOTOS_FIELD);
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TextView caption = gallery.findViewById(R.id.image_caption_text);
        assertEquals("North valve", caption.getText().toString());
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    /**
     * A field's media on the legacy screen: the media screen, opened as a form field's media count opens it, lists
     * the field's picture.
     */
    @Test
    public void aFieldsMediaScreenListsItsPicture() throws Exception {
        Intent intent = new Intent(app(), MediaActivity.class)
                .putExtra("scoop_id", SCOOP)
                .putExtra("scoop_field_id", PHOTOS_FIELD)
                .putExtra("is_global", false)
                .putExtra("is_editable", true);
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = media.findViewById(R.id.media_list);
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Exporting from a field's media screen: with a second picture picked into "Photos", the user
     * chooses "copy" on the first picture and taps export; only that picture goes to the share.
     */
    @Test
    public void anExportFromAFieldsMediaScreenSharesOnlyTheSelectedPicture() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(app().getFilesDir(), 100_000, 100_000, 100_000);
        File picture = new File(app().getCacheDir(), "valve.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, FINDINGS, "2.");
        View photos = await(() -> row(form.findViewById(R.id.list), "Photos"));
        pick(() -> rows(photos.findViewById(R.id.list), 2).get(1).performClick());
        ShadowActivity.IntentForResult gallery = await(() -> shadowOf(form).getNextStartedActivityForResult());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app(), "com.zaldetec.scoop.fileprovider", picture)));
        await(() -> ScoopApp.dbSession.getMediaFileDao().queryBuilder()
                .where(MediaFileDao.Properties.ScoopFieldId.eq(PHOTOS_FIELD)).count() == 2 ? true : null);
        // an app that takes the shared files
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.files";
        sharer.activityInfo.name = "com.example.files.Receive";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*"), sharer);

        MediaActivity media = photosMediaAction(R.string.copy_media);
        ShadowLooper.idleMainLooper();
        shadowOf(media).getOptionsMenu().findItem(R.id.action_export).getActionView().performClick();

        Intent chooser = shadowOf(media).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /**
     * The form's scores: Findings is scored by Condition's choices (Good 10, Fair 5 points), so the
     * section list shows Findings at 50% for the stored "Fair", and at 100% once the
     * user picks "Good".
     */
    @Test
    public void aSectionsScoreFollowsTheScoredAnswer() throws Exception {
        ScoopSectionListActivity list = Robolectric.buildActivity(ScoopSectionListActivity.class,
                ScoopSectionListActivity.Companion.createIntent(app(), SCOOP)).setup().get();
        RecyclerView sections = list.findViewById(R.id.sectionList);
        await(() -> shown(sections, "50%") ? true : null);

        ScoopFieldSelectionActivity selection = Robolectric.buildActivity(ScoopFieldSelectionActivity.class,
                ScoopFieldSelectionActivity.Companion.createIntent(app(), CONDITION_FIELD, false)).setup().get();
        RecyclerView options = selection.findViewById(R.id.formList);
        for (View option : await(() -> rows(options, 3))) {
            if (texts(option).contains("Good")) option.performClick();
        }
        await(() -> selection.isFinishing() ? true : null);

        await(() -> shown(sections, "100%") ? true : null);
    }

    /**
     * A voice intro: the user records a voice intro for the scoop (record, stop, done); the
     * recording the microphone wrote is kept as the scoop's voice.mp3 and the scoop's voice-intro
     * fields are queued for upload as a change event.
     */
    @Test
    public void aRecordedVoiceIntroIsStoredWithTheScoopsChangeEvent() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceIntroActivity voice = Robolectric.buildActivity(VoiceIntroActivity.class,
                new Intent(app(), VoiceIntroActivity.class).putExtra("scoop_id", SCOOP)).setup().get();
        String directory = FileHelper.Companion.fullPathForFileStoreDirectory(app(), Scoop.getScoopbyId(SCOOP));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(directory + "/temp.mp3"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        voice.findViewById(R.id.record_icon).performClick();
        // what the microphone records
        Files.write(new File(directory, "temp.mp3").toPath(), new byte[] {1, 2, 3});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        voice.findViewById(R.id.stop_icon).performClick();
        shadowOf(voice).clickMenuItem(R.id.done);

        ScoopApp.dbSession.clear();
        Scoop scoop = Scoop.getScoopbyId(SCOOP);
        assertEquals("voice.mp3", scoop.getVoiceIntroFileName());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(directory, "voice.mp3").toPath()));
        boolean queued = false;
        for (ChangeEvent event : ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(SCOOP)).list()) {
            queued |= String.valueOf(event.getUpdatedAttributes()).contains("voiceIntroFileName");
        }
        assertTrue(queued);
    }

    /**
     * A voice markup of the Photos field's picture: the user records, drops a marker on the
     * picture and stops; playing the take shows the marker again; saved, the comment is stored
     * with its markup and audio, and the next sync uploads both.
     */
    @Test
    public void aVoiceMarkupIsSavedAsACommentWithItsMarkerAndAudio() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File picture = new File(FileHelper.Companion.fullPathForFileStore(app(),
                MediaFile.mediaFileByUUId(SEED_PHOTO).getFileStore(), FileType.MediaImage));
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        VoiceMarkupActivity voice = Robolectric.buildActivity(VoiceMarkupActivity.class,
                new Intent(app(), VoiceMarkupActivity.class).putExtra("scoop_id", SCOOP)
                        .putExtra("media_file_id", SEED_PHOTO).putExtra("scoop_field_id", PHOTOS_FIELD)).setup().get();
        ShadowLooper.idleMainLooper();
        String directory = FileHelper.Companion.fullPathForFileStoreDirectory(app(), Scoop.getScoopbyId(SCOOP));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(directory + "/temp.mp3"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        voice.findViewById(R.id.record_nav).performClick();
        MarkupView frame = voice.findViewById(R.id.comment_image_frame);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40, 60, 0));
        }
        Files.write(new File(directory, "temp.mp3").toPath(), new byte[] {1, 2, 3});
        voice.findViewById(R.id.record_nav).performClick();
        voice.findViewById(R.id.play_nav).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(frame, frame.pointersLayoutMap.get(1).getParent());
        assertEquals("0:01/" + DataUtil.MSToMin(3000), ((TextView) voice.findViewById(R.id.playBack_time)).getText().toString());
        shadowOf(voice).clickMenuItem(R.id.save_voice);

        ScoopApp.dbSession.clear();
        Comment comment = ScoopApp.dbSession.getCommentDao().queryBuilder()
                .where(CommentDao.Properties.MediaFileId.eq(SEED_PHOTO), CommentDao.Properties.AudioFileName.isNotNull()).unique();
        JSONObject marker = new JSONArray(comment.getMarkup()).getJSONObject(0);
        assertEquals(1, marker.getInt("i"));
        assertTrue(marker.has("x") && marker.has("y") && marker.has("show_at"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(
                FileHelper.Companion.fullPathForFileStoreDirectory(app(), comment), "audio.mp3").toPath()));
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        await(() -> synced.isTerminated() ? true : null);
        JSONObject uploaded = new JSONObject(server.row("comments", comment.getUuid()));
        assertTrue(uploaded.has("audio_url") && uploaded.getJSONArray("markup").length() == 1);
    }

    /**
     * A picture deleted from the Photos field's media screen (its action list, "Delete", confirmed)
     * leaves the phone with its comments unlinked; after the sync the server has neither the file
     * nor a comment pointing at it.
     */
    @Test
    public void aDeletedPictureLeavesItsCommentsUnlinkedOnThePhoneAndTheServer() throws Exception {
        photosMediaAction(R.string.delete_string);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ScoopApp.dbSession.clear();
        assertNull(MediaFile.mediaFileByUUId(SEED_PHOTO));
        assertNull(ScoopApp.dbSession.getCommentDao().queryBuilder()
                .where(CommentDao.Properties.Uuid.eq(SEED_PHOTO_COMMENT)).unique().getMediaFileId());
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        await(() -> synced.isTerminated() ? true : null);
        assertNull(server.row("media_files", SEED_PHOTO));
        assertTrue(new JSONObject(server.row("comments", SEED_PHOTO_COMMENT)).isNull("media_file_id"));
    }

    /**
     * A text markup of the Photos field's picture: from the field's media screen the user picks
     * "write a text comment" on the picture, points at a spot of it and writes a note; saved, the
     * comment is stored with its marker and change event, and the next sync uploads it.
     */
    @Test
    public void aTextMarkupIsSavedAsACommentWithItsMarkerAndUploaded() throws Exception {
        File picture = new File(FileHelper.Companion.fullPathForFileStore(app(),
                MediaFile.mediaFileByUUId(SEED_PHOTO).getFileStore(), FileType.MediaImage));
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        MediaActivity media = photosMediaAction(R.string.write_text_comment);
        TextMarkupActivity text = Robolectric.buildActivity(TextMarkupActivity.class,
                shadowOf(media).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        MarkupView frame = text.findViewById(R.id.comment_image_frame);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40, 60, 0));
        }
        ((EditText) text.findViewById(R.id.comment_edit_box)).setText("Rust at the flange");
        shadowOf(text).clickMenuItem(R.id.done_comment);

        ScoopApp.dbSession.clear();
        Comment comment = ScoopApp.dbSession.getCommentDao().queryBuilder()
                .where(CommentDao.Properties.Message.eq("Rust at the flange")).unique();
        assertEquals(SEED_PHOTO, comment.getMediaFileId());
        assertEquals(1, new JSONArray(comment.getMarkup()).getJSONObject(0).getInt("i"));
        assertNotNull(ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(comment.getUuid())).unique());
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        await(() -> synced.isTerminated() ? true : null);
        assertEquals(1, new JSONObject(server.row("comments", comment.getUuid())).getJSONArray("markup").length());
    }

    /**
     * Field operations in the new form: the user adds another "Inspector notes" to General and
     * renames the copy from its title bar's actions; the copy is stored under its new name with its
     * change events, and the next sync uploads it.
     */
    @Test
    public void aDuplicatedFieldIsRenamedStoredAndUploaded() throws Exception {
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, GENERAL, "1.");
        RecyclerView fields = form.findViewById(R.id.list);
        await(() -> row(fields, "Inspector notes")).findViewById(R.id.duplicateFieldButton).performClick();
        await(() -> row(fields, "[2]")).findViewById(R.id.actions).performClick();
        ListView actions = ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        actions.performItemClick(null, 0, 0);
        android.app.AlertDialog rename = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) rename.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) scroll.getChildAt(0)).setText("Second inspector");
        rename.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();

        ScoopFieldEntity copy = await(() -> {
            ScoopApp.dbSession.clear();
            return ScoopApp.dbSession.getScoopFieldEntityDao().queryBuilder()
                    .where(ScoopFieldEntityDao.Properties.Name.eq("Second inspector")).unique();
        });
        assertFalse(ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(copy.getUuid())).list().isEmpty());
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        await(() -> synced.isTerminated() ? true : null);
        assertEquals("Second inspector", new JSONObject(server.row("scoop_fields", copy.getUuid())).getString("name"));
    }

    /**
     * A section duplicated from the section list ("add another" Findings) is stored with fields of
     * its own, and the next sync uploads it with them.
     */
    @Test
    public void aDuplicatedSectionIsUploadedWithItsFields() throws Exception {
        ScoopSectionListActivity list = Robolectric.buildActivity(ScoopSectionListActivity.class,
                ScoopSectionListActivity.Companion.createIntent(app(), SCOOP)).setup().get();
        RecyclerView sections = list.findViewById(R.id.sectionList);
        await(() -> rows(sections, 2)).get(1).findViewById(R.id.duplicateButton).performClick();
        await(() -> rows(sections, 3));

        ScoopApp.dbSession.clear();
        ScoopSectionEntity copy = ScoopApp.dbSession.getScoopSectionEntityDao().queryBuilder().where(
                ScoopSectionEntityDao.Properties.ScoopId.eq(SCOOP), ScoopSectionEntityDao.Properties.Uuid.notIn(GENERAL, FINDINGS)).unique();
        List<ScoopFieldEntity> fields = ScoopApp.dbSession.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(copy.getUuid())).list();
        assertEquals(5, fields.size());
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        await(() -> synced.isTerminated() ? true : null);
        assertEquals("Findings", new JSONObject(server.row("scoop_sections", copy.getUuid())).getString("name"));
        for (ScoopFieldEntity field : fields) {
            assertEquals(copy.getUuid(), new JSONObject(server.row("scoop_fields", field.getUuid())).getString("scoop_section_id"));
        }
    }

    /**
     * An instructional picture: Findings' "Photo guide" opens the group's guide (downloaded) in a
     * viewer through the FileProvider; the view is recorded as watched and the next sync uploads it.
     */
    @Test
    public void anInstructionalPictureOpensInAViewerAndTheSyncUploadsTheView() throws Exception {
        // the guide's file as an earlier download left it on the device
        File guideFile = GlobalMediaFile.globalMediaFileById(GUIDE).file(app());
        guideFile.getParentFile().mkdirs();
        Files.write(guideFile.toPath(), Base64.getDecoder().decode(PNG));
        ScoopFormSectionFieldsActivity form = newForm(SCOOP, FINDINGS, "2.");
        View guide = await(() -> row(form.findViewById(R.id.list), "Photo guide"));
        assertNull(InstructionViewingStatus.viewStatusByMediaFileId(GUIDE, SCOOP));
        guide.findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("com.zaldetec.scoop.fileprovider", viewer.getData().getAuthority());

        InstructionViewingStatus watched = await(() -> InstructionViewingStatus.viewStatusByMediaFileId(GUIDE, SCOOP));
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        await(() -> synced.isTerminated() ? true : null);
        assertEquals("watched", new JSONObject(server.row("instruction_viewing_statuses", watched.getUuid())).getString("status"));
    }

    /**
     * The legacy form's instructional picture, not yet on the device: the first opening shows its
     * address and downloads it as the picture; the next opening shows the stored file.
     */
    @Test
    public void aLegacyInstructionalPictureIsDownloadedAndTheNextOpeningShowsTheStoredFile() throws Exception {
        File guideFile = GlobalMediaFile.globalMediaFileById(GUIDE).file(app());
        Intent intent = new Intent(app(), ScoopFormSectionAndFieldsActivity.class)
                .putExtra("scoop_id", SCOOP).putExtra("scoop_section_id", FINDINGS).putExtra("prefix", "2.");
        ScoopFormSectionAndFieldsActivity form = Robolectric.buildActivity(ScoopFormSectionAndFieldsActivity.class, intent)
                .setup().get();
        View guide = await(() -> legacyValueRow(form, "Photo guide")).findViewById(R.id.instructional_media);
        guide.performClick();
        assertEquals("http", shadowOf(app()).getNextStartedActivity().getData().getScheme());
        await(() -> guideFile.length() > 0 ? true : null);
        guide.performClick();
        assertEquals("com.zaldetec.scoop.fileprovider", shadowOf(app()).getNextStartedActivity().getData().getAuthority());
    }

    // ---- "Generator repair": its Repair section with the fields Attachments, Fault description and Repair video ----

    static final String REPAIR_SCOOP = "80000000-0000-4000-8000-000000000003";
    static final String REPAIR = "81000000-0000-4000-8000-000000000003";
    static final String ATTACHMENTS_FIELD = "82000000-0000-4000-8000-000000000013";
    static final String FAULT_FIELD = "82000000-0000-4000-8000-000000000010";
    static final String VIDEO_FIELD = "82000000-0000-4000-8000-000000000011";
    private static final String REPAIR_SECTION = "{"
            + "\"scoop_sections\": [{\"id\": \"" + REPAIR + "\", \"scoop_id\": \"" + REPAIR_SCOOP + "\","
            + "  \"form_section_id\": \"71000000-0000-4000-8000-000000000003\", \"name\": \"Repair\","
            + "  \"created_at\": \"2025-06-30T15:00:00.000Z\", \"updated_at\": \"2025-06-30T15:00:00.000Z\"}],"
            + "\"scoop_fields\": [{\"id\": \"" + ATTACHMENTS_FIELD + "\", \"scoop_id\": \"" + REPAIR_SCOOP + "\","
            + "  \"scoop_section_id\": \"" + REPAIR + "\", \"form_field_id\": \"72000000-0000-4000-8000-000000000013\","
            + "  \"name\": \"Attachments\", \"created_at\": \"2025-06-30T15:00:00.000Z\","
            + "  \"updated_at\": \"2025-06-30T15:00:00.000Z\"}, " + repairField(FAULT_FIELD, "10", "Fault description")
            + ", " + repairField(VIDEO_FIELD, "11", "Repair video") + "]"
            + "}";

    // ---- helpers ----

    /** A field of the Repair section, from its form field 72000000-...-0000000000{formField}. */
    static String repairField(String id, String formField, String name) {
        return "{\"id\": \"" + id + "\", \"scoop_id\": \"" + REPAIR_SCOOP + "\", \"scoop_section_id\": \"" + REPAIR
                + "\", \"form_field_id\": \"72000000-0000-4000-8000-0000000000" + formField + "\", \"name\": \"" + name
                + "\", \"created_at\": \"2025-06-30T15:00:00.000Z\", \"updated_at\": \"2025-06-30T15:00:00.000Z\"}";
    }

    static ScoopApp app() {
        return (ScoopApp) RuntimeEnvironment.getApplication();
    }

    /** The new form opened on a section of the scoop, as the section list opens it (editable). */
    static ScoopFormSectionFieldsActivity newForm(String scoop, String section, String number) {
        return Robolectric.buildActivity(ScoopFormSectionFieldsActivity.class,
                ScoopFormSectionFieldsActivity.Companion.createIntent(app(), new ScoopFormSectionInitArguments(
                        true, scoop, section, number, null, null, null, null))).setup().get();
    }

    /** The list's rows once it holds at least n items, laid out on a tall screen; else null. */
    static List<View> rows(RecyclerView list, int n) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() < n) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The list's row showing the text, or null. */
    static View row(RecyclerView list, String text) {
        List<View> rows = rows(list, 1);
        if (rows != null) {
            for (View row : rows) if (texts(row).stream().anyMatch(t -> t.contains(text))) return row;
        }
        return null;
    }

    /** The Photos field's media screen, with the action of that label chosen for its first picture. */
    static MediaActivity photosMediaAction(int label) {
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, new Intent(app(), MediaActivity.class)
                .putExtra("scoop_id", SCOOP).putExtra("scoop_field_id", PHOTOS_FIELD)
                .putExtra("is_global", false).putExtra("is_editable", true)).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = media.findViewById(R.id.media_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.media_action).performClick();
        ListView actions = ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        int action = 0;
        while (!texts(actions.getAdapter().getView(action, null, actions)).contains(app().getString(label))) action++;
        actions.performItemClick(null, action, action);
        return media;
    }

    /**
     * A tap that starts a media pick, with the work it puts on the io scheduler done before the tap
     * returns: the pick then waits for its answer before the test gives it, as it does on a phone,
     * where the answer comes from another screen long after the pick began.
     */
    static void pick(Runnable tap) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            tap.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** The Repair section of "Generator repair" (restored as a sync gives it) with camera and microphone granted. */
    static ScoopFormSectionFieldsActivity repairFormWithCamera() throws Exception {
        JobsFixture.graph(PersistorContainer.class).restoreData(new JSONObject(REPAIR_SECTION)).blockingGet();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(app().getFilesDir(), 100_000, 100_000, 100_000);
        return newForm(REPAIR_SCOOP, REPAIR, "1.");
    }

    /**
     * A video from the video tile of "Repair video": the camera records into the file it was given
     * (2 s of 320x240, the bytes 1, 2, 3) and the preview's "use" keeps it.
     */
    static void recordVideo(ScoopFormSectionFieldsActivity form) throws Exception {
        View video = await(() -> row(form.findViewById(R.id.list), "Repair video"));
        pick(() -> rows(video.findViewById(R.id.list), 2).get(0).performClick());
        ShadowActivity.IntentForResult camera = await(() -> shadowOf(form).getNextStartedActivityForResult());
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        String path = camera.intent.getStringExtra("videoFilePath");
        Files.write(new File(path).toPath(), new byte[] {1, 2, 3}); // what the camera records: 2 s of 320x240
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("videoFilePath", path));
        ShadowActivity.IntentForResult preview = await(() -> shadowOf(form).getNextStartedActivityForResult());
        VideoViewerActivity viewer = Robolectric.buildActivity(VideoViewerActivity.class, preview.intent).setup().get();
        viewer.findViewById(R.id.use).performClick();
        shadowOf(form).receiveResult(preview.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    /**
     * Once a new MediaFiles row of the field (other than the seed's one, if any) is stored with its
     * change event, it is the field's only new row.
     */
    static void assertLandsOnce(String field, String seed) throws Exception {
        MediaFile added = await(() -> {
            ScoopApp.dbSession.clear();
            List<MediaFile> rows = ScoopApp.dbSession.getMediaFileDao().queryBuilder()
                    .where(MediaFileDao.Properties.ScoopFieldId.eq(field)).list();
            rows.removeIf(media -> media.getUuid().equals(seed));
            return rows.isEmpty() ? null : rows.get(0);
        });
        await(() -> ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(added.getUuid())).count() == 1 ? true : null);
        ScoopApp.dbSession.clear();
        assertEquals(seed == null ? 1 : 2, ScoopApp.dbSession.getMediaFileDao().queryBuilder()
                .where(MediaFileDao.Properties.ScoopFieldId.eq(field)).count());
    }

    /** The legacy form's value row of the field with the title (it follows the heading row), or null. */
    static View legacyValueRow(ScoopFormSectionAndFieldsActivity form, String title) {
        ShadowLooper.idleMainLooper();
        ListView list = form.findViewById(R.id.form_list);
        for (int i = 0; i + 1 < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).stream().anyMatch(t -> t.contains(title))) {
                return list.getAdapter().getView(i + 1, null, list);
            }
        }
        return null;
    }

    /** Whether a shown text of the list ends with the given one (field titles carry a number). */
    static boolean shown(RecyclerView list, String text) {
        List<View> rows = rows(list, 1);
        if (rows == null) return false;
        for (View row : rows) {
            for (String t : texts(row)) if (t.contains(text)) return true;
        }
        return false;
    }

    /** The texts of the shown TextViews under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }
}
