/*
 * Lets the user draw a signature for a signature field and stores it as a PNG. onCreate wires the
 * save and clear buttons. showEmptyPad builds a fresh DrawingView and resets the signed flag,
 * which the pad's touch listener raises on the first touch. saveSignature refuses an untouched
 * pad, then sets the field's value and writes the pad's bitmap into the chosen file store's
 * directory. Only once that write succeeds does it record the change through
 * ScoopFieldsLocalDataSource, notify its observers and close with RESULT_OK.
 */
package com.zaldetec.scoop.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.util.DrawingView;
import com.zaldetec.scoop.util.FileHelper;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Takes a signature for a signature field (scoop_field_id; group_id is the scoop's group, title
 * the field's name). The drawing is saved as signature.png in the field's file store, or in its
 * group value's for a global field, the field's value becomes that file name, and the field is
 * queued for upload like any other field change.
 */
public class FormFieldSignatureActivity extends BaseActivity {

    /**
     * Every save of a field or group value writes to this same name in its store directory, so a
     * new signature replaces the previous file.
     */
    private static final String FILE_NAME = "signature.png";

    @Inject
    ScoopFieldsLocalDataSource scoopFieldsLocalDataSource;

    private DrawingView signaturePad;
    /**
     * Raised by any touch on the current pad and cleared whenever a new pad replaces it; saving
     * needs it, so even a single tap counts as signed.
     */
    private boolean signed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before anything else in onCreate, so scoopFieldsLocalDataSource is set before the
        // screen is built.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        setDisplayHomeAsUp();
        setTitle(getIntent().getStringExtra("title"));
        Button save = findViewById(R.id.signature_save);
        save.setOnClickListener(view -> saveSignature());
        // Clearing swaps in a brand new pad rather than erasing the current bitmap, and it resets
        // the signed flag with it.
        findViewById(R.id.signature_clear).setOnClickListener(view -> showEmptyPad(save));
        showEmptyPad(save);
    }

    private void showEmptyPad(Button save) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 density-independent pixels: at density 2.0 the line is drawn 6 pixels
        // wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        signaturePad = new DrawingView(this, paint, save);
        signed = false;
        // Returns false so the pad still draws the stroke.
        signaturePad.setOnTouchListener((view, event) -> {
            signed = true;
            return false;
        });
        FrameLayout pad = findViewById(R.id.signature_pad);
        // Drops the previous pad so the frame only ever holds the pad that signed and signaturePad
        // refer to.
        pad.removeAllViews();
        pad.addView(signaturePad, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void saveSignature() {
        if (!signed) {
            Toast.makeText(this, R.string.signature_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String groupId = getIntent().getStringExtra("group_id");
        ScoopFieldEntity field = ScoopFieldEntity.scoopFieldById(getIntent().getStringExtra("scoop_field_id"));
        // The value is set on the entity in memory first; it is written to storage only by
        // updateField below, which is reached only after the PNG is written.
        field.setFieldValue(FILE_NAME, "signature", groupId);
        // A global field keeps its files with its value for the scoop's group, so groupId picks
        // the directory; any other field is its own file store.
        FileStore fileStore = field.isGlobalField() ? field.getGlobalField().getGlobalFieldValue(groupId, false) : field;
        FileHelper.createFileStoreDirectory(this, fileStore);
        File file = new File(FileHelper.fullPathForFileStoreDirectory(this, fileStore), FILE_NAME);
        // try-with-resources closes the stream whether or not compress fails; the quality argument
        // has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            signaturePad.mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Timber.e(e);
            Toast.makeText(this, R.string.an_error_has_occured, Toast.LENGTH_SHORT).show();
            // A failed write leaves the screen open and records nothing, so the user can sign and
            // save again.
            return;
        }
        scoopFieldsLocalDataSource.updateField(field, "textValue", groupId);
        // Runs after updateField, so observers see the new value when they reload.
        scoopFieldsLocalDataSource.notifyChange();
        setResult(RESULT_OK);
        finish();
    }
}
