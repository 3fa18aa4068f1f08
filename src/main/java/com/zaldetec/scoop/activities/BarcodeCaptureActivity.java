/*
 * Scans a barcode with the back camera, writes its display value into one stored scoop field and
 * returns it to the caller. onCreate reads the field id, checks for a back camera and the camera
 * permission, then either builds the camera source or asks for permission;
 * onRequestPermissionsResult builds it once granted. onResume starts the preview only when a
 * camera source exists, onPause stops it and onDestroy releases it. Each detection vibrates and
 * calls saveScannedCode, which updates the field and its scoop through the shared DAO session,
 * sets the result and finishes.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor;
import com.zaldetec.scoop.ui.camera.CameraSource;
import com.zaldetec.scoop.ui.camera.CameraSourcePreview;
import com.zaldetec.scoop.ui.camera.GraphicOverlay;
import com.zaldetec.scoop.util.barcode_scanner.BarcodeGraphic;
import com.zaldetec.scoop.util.barcode_scanner.BarcodeGraphicTracker;
import com.zaldetec.scoop.util.barcode_scanner.BarcodeTrackerFactory;

import dagger.android.AndroidInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.greendao.query.WhereCondition;

import timber.log.Timber;

public final class BarcodeCaptureActivity extends BaseActivity {
	private static final String TAG = "Barcode-reader";

	/**
	 * Request code for the camera permission; the code passes the literal 2 wherever it requests
	 * or checks this permission, so those values must stay equal.
	 */
	private static final int RC_HANDLE_CAMERA_PERM = 2;

	/**
	 * Passed as the request code of the Play services error dialog in startCameraSource.
	 */
	public static final int REQUEST_CODE = 66;

	public static final String AutoFocus = "AutoFocus";

	public static final String UseFlash = "UseFlash";

	public static final String BarcodeObject = "Barcode";

	@Inject
	ScoopFieldsLocalDataSource localDataSource;

	private CameraSource mCameraSource;

	private CameraSourcePreview mPreview;

	private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

	private boolean isFlashlightAvailable;

	/**
	 * Id of the ScoopFieldEntity to fill; 0 when the intent carries no ExtraScoopFieldId extra.
	 */
	private long scoopFieldId;

	private DialogInterface.OnCancelListener onCancelListener;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		AndroidInjection.inject(this);
		onCancelListener = new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				BarcodeCaptureActivity.this.finish();
			}
		};
		scoopFieldId = getIntent().getLongExtra("ExtraScoopFieldId", 0L);

		setDisplayHomeAsUp();
		getSupportActionBar().setTitle(R.string.code_scanner);

		setContentView(R.layout.activity_barcode_capture);

		mPreview = (CameraSourcePreview) findViewById(R.id.preview);
		mGraphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);

		// An id of -1 means no camera with facing 0 was found, so a toast is shown and the
		// activity finishes before any detector or camera source exists.
		if (CameraSource.getIdForRequestedCamera(0) == -1) {
			Toast.makeText(getApplicationContext(), R.string.no_back_facing_camera, 0).show();
			finish();
			return;
		}
		int rc = ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA");
		// 0 is PERMISSION_GRANTED; with the permission already held, auto focus and flash are both
		// requested here, while the permission-result path reads them from intent extras.
		if (rc == 0) {
			createCameraSource(true, true);
		} else {
			requestCameraPermission();
		}
	}

	private void requestCameraPermission() {
		Log.w("Barcode-reader", "Camera permission is not granted. Requesting permission");

		final String[] permissions = { "android.permission.CAMERA" };

		// Without a rationale the system dialog appears at once; otherwise the request is made
		// only after the user taps the top layout, and the answer arrives in
		// onRequestPermissionsResult.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
			ActivityCompat.requestPermissions(this, permissions, 2);
			return;
		}
		final BarcodeCaptureActivity thisActivity = this;

		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View view) {
				ActivityCompat.requestPermissions((Activity) thisActivity, permissions, 2);
			}
		};
		findViewById(R.id.topLayout).setOnClickListener(listener);
	}

	private void createCameraSource(boolean autoFocus, boolean useFlash) {
		Context context = getApplicationContext();

		BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();

		// The factory gives each tracked barcode a tracker drawing on the overlay; its listener
		// vibrates for 500 ms and saves the value, which finishes the activity.
		BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay,
				new BarcodeGraphicTracker.NewDetectionListener() {
					public void onNewDetection(Barcode barcode) {
						Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(500L);

						BarcodeCaptureActivity.this.saveScannedCode(barcode);
					}

				});
		barcodeDetector.setProcessor((new MultiProcessor.Builder<Barcode>(barcodeFactory)).build());

		// The camera source is still built when the detector is not operational; only a warning is
		// logged, plus a long toast when storage is low.
		if (!barcodeDetector.isOperational()) {
			Log.w("Barcode-reader", "Detector dependencies are not yet available.");

			IntentFilter lowstorageFilter = new IntentFilter("android.intent.action.DEVICE_STORAGE_LOW");
			// Registering a null receiver returns the current sticky broadcast for the filter, so
			// a non-null result means the low-storage broadcast is in effect.
			boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

			if (hasLowStorage) {
				Toast.makeText(this, R.string.low_storage_error, 1).show();
				Log.w("Barcode-reader", getString(R.string.low_storage_error));
			}
		}

		// Torch mode is used only when useFlash is set and the device has flash hardware.
		this.isFlashlightAvailable = getPackageManager().hasSystemFeature("android.hardware.camera.flash");

		// Facing 0 is the same camera checked in onCreate; the requested preview size is 1600 by
		// 1024.
		CameraSource.Builder builder = (new CameraSource.Builder(getApplicationContext(), barcodeDetector))
				.setFacing(0).setRequestedPreviewSize(1600, 1024);

		// Focus mode is set only on API 14 and later; a null mode is passed when autoFocus is
		// false.
		if (Build.VERSION.SDK_INT >= 14) {
			builder = builder.setFocusMode(autoFocus ? "continuous-picture" : null);
		}

		this.mCameraSource = (builder.setFlashMode(useFlash && this.isFlashlightAvailable ? "torch" : null).build());
	}

	protected void onResume() {
		super.onResume();

		startCameraSource();
	}

	protected void onPause() {
		super.onPause();

		// Only the preview is stopped; the camera source is kept so onResume can start it again.
		if (mPreview != null)
			mPreview.stop();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Exceptions from release are logged so teardown still completes.
		if (mPreview != null)
			try {
				mPreview.release();
			} catch (Exception ex) {
				Timber.e(ex);
			}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for other request codes go to the superclass unchanged.
		if (requestCode != 2) {
			Log.d("Barcode-reader", "Got unexpected permission result: " + requestCode);
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Granted only when the first result is 0; an empty array, as when the request is
		// interrupted, falls through to the denial path.
		if ((grantResults.length != 0) && (grantResults[0] == 0)) {
			Log.d("Barcode-reader", "Camera permission granted - initialize the camera source");

			// Both options default to false when the caller passed no AutoFocus or UseFlash extra.
			boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
			boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
			createCameraSource(autoFocus, useFlash);
			return;
		}

		Log.e("Barcode-reader", "Permission not granted: results len = " + grantResults.length + " Result code = " +

		(grantResults.length > 0 ? Integer.valueOf(grantResults[0]) : "(empty)"));

		// On denial the dialog's OK button finishes the activity, so no scan runs without the
		// camera.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				BarcodeCaptureActivity.this.finish();
			}

		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Multitracker sample").setMessage("no camera permission")
				.setPositiveButton(R.string.ok, listener).show();
	}

	/**
	 * Called only from onResume. A non-zero Play services status shows an error dialog, but
	 * starting the camera is still attempted.
	 */
	private void startCameraSource() throws SecurityException {
		int code = GoogleApiAvailability.getInstance()
				.isGooglePlayServicesAvailable(getApplicationContext());
		if (code != 0) {
			GoogleApiAvailability.getInstance().getErrorDialog(this, code, 66).show();
		}

		// mCameraSource is null until the permission is held and createCameraSource has run, or
		// after a failed start; in those cases nothing is started.
		if (mCameraSource != null)
			try {
				mPreview.start(mCameraSource, mGraphicOverlay);
			} catch (IOException e) {
				Log.e("Barcode-reader", "Unable to start camera source.", e);
				// Releasing and clearing the source after an IOException makes later onResume
				// calls skip the start.
				mCameraSource.release();
				mCameraSource = null;
			}
	}

	/**
	 * Loads the field by scoopFieldId, then its scoop by matching the field's scoopId against
	 * Scoop.Uuid. With both found the display value is stored as text under the scoop's group,
	 * persisted, the scoop title refreshed and RESULT_OK returned with the value in EXTRA_TEXT.
	 * Example: a missing extra gives id 0, so unless a field with id 0 exists the canceled branch
	 * runs. Every path ends in finish.
	 */
	private void saveScannedCode(Barcode barcode) {
		final DaoSession daoSession = DBHelper.getInstance().getSession();

		WhereCondition fieldCondition = ScoopFieldEntityDao.Properties.Id.eq(Long.valueOf(scoopFieldId));
		ScoopFieldEntity scoopFieldEntity = daoSession.getScoopFieldEntityDao().queryBuilder()
				.where(fieldCondition)
				.unique();
		if (scoopFieldEntity != null) {
			WhereCondition scoopCondition = ScoopDao.Properties.Uuid.eq(scoopFieldEntity.getScoopId());
			Scoop scoop = daoSession.getScoopDao().queryBuilder().where(scoopCondition).unique();

			if (scoop != null) {
				scoopFieldEntity.setFieldValue(barcode.displayValue, "text", scoop.getGroupId());
				ScoopFieldPersistor.saveScoopField(scoopFieldEntity, "textValue", scoop.getGroupId());
				scoop.setAutoTitle(this);

				Intent data = new Intent();
				data.putExtra(Intent.EXTRA_TEXT, barcode.displayValue);
				setResult(RESULT_OK, data);
			}

			// notifyChange is called whenever the field exists, even when its scoop was not found
			// and no result was set.
			localDataSource.notifyChange();
		} else {
			// RESULT_CANCELED (0) is returned when no field matches scoopFieldId.
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
