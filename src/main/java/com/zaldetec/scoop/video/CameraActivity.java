/*
 * Records one video to the path passed in the launching intent and returns that path as the
 * activity result. getCameraInstance stores the chosen camera id in a static field, and onResume
 * and onConfigurationChanged pass it with the camera to CameraPreview. A capture click runs
 * prepareVideoRecorder, which locks rotation, unlocks the camera and configures a MediaRecorder
 * before it starts. A second click, or a limit event from the recorder, goes through
 * stopRecording, which releases the recorder and finishes with RESULT_OK. Cancel deletes the file
 * and finishes with RESULT_CANCELED, and onPause and onDestroy release the recorder before the
 * camera.
 */
package com.zaldetec.scoop.video;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.ScoopConfig;
import com.zaldetec.scoop.util.Size;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class CameraActivity extends BaseActivity {
    private Camera mCamera;
    private CameraPreview mPreview;
    private MediaRecorder mMediaRecorder;
    private Chronometer mChronometer;
    private boolean isRecording = false;
    private String mVideoFilePath;
    /**
     * Static because the static getCameraInstance records the id it opened here; every later
     * orientation calculation reads it.
     */
    private static int mCameraId;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private Activity mCurrentActivity;

    private IconTextView captureButton;
    private IconTextView cancelButton;

    private String TAG;

    /**
     * With more than one camera this takes the first back-facing one; otherwise each pass
     * overwrites mCameraId, so it ends at the last id checked. For example, a front camera at 0
     * and a back camera at 1 give id 1, and a single front camera gives id 0. Any exception from
     * open leaves c null, so callers must handle a null return.
     */
    public static Camera getCameraInstance() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera c = null;
        try {
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (numberOfCameras > 1 && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCameraId = i;
                    break;
                } else {
                    mCameraId = i;
                }
            }
            c = Camera.open(mCameraId);
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar so the preview can use the full screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        mCurrentActivity = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The recorder writes to this path and the same path is returned in the result; with
            // no extras it stays null.
            mVideoFilePath = extras.getString("videoFilePath");
        }
        // Only builds the views and a new CameraPreview; the camera itself is opened later, in
        // onResume.
        loadLayout(getResources().getConfiguration().orientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().hide();

        // Create an instance of Camera
        mCamera = getCameraInstance();
        // The camera is reopened on every resume because onPause releases it. If it could not be
        // opened, setCamera only stores null, but the id is still set for the orientation math in
        // surfaceChanged.
        mPreview.setCamera(mCamera);
        mPreview.setCameraId(mCameraId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // loadLayout replaces the content view with a new CameraPreview, so the open camera and
        // its id have to be handed to that new preview again.
        loadLayout(newConfig.orientation);
        mPreview.setCamera(mCamera);
        mPreview.setCameraId(mCameraId);
    }


    private Size getImageSize(int id_drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), id_drawable, options);
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Each call inflates the layout again, rebinds both click listeners and the chronometer, and
     * adds a fresh CameraPreview to the camera_preview frame. The zero margins let onLayout fit
     * the preview to the whole frame.
     */
    private void loadLayout(int orientation) {
        setContentView(R.layout.camera);

        captureButton = (IconTextView) findViewById(R.id.actionbutton);
        captureButton.setOnClickListener(new RecordVideoClick());

        cancelButton = (IconTextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelRecordingClick());

        this.mChronometer = (Chronometer) findViewById(R.id.chronometerbottom);

        RelativeLayout buttonsHolderLayout = (RelativeLayout) findViewById(R.id.menubar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonsHolderLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp_cancel = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        RelativeLayout timerLayout = (RelativeLayout) findViewById(R.id.chronometerholder);
        RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) timerLayout.getLayoutParams();
        RelativeLayout buttonholderLayout = (RelativeLayout) findViewById(R.id.action_button_holder);
        RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams) buttonholderLayout.getLayoutParams();
        mPreview = new CameraPreview(this);
        mPreview.previewBottomMargin = 0;
        mPreview.previewRightMargin = 0;
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(mPreview);
    }

    /**
     * Returns true when the recorder is prepared and ready to start. Returns false when prepare
     * fails, with the recorder already released. Throws IllegalStateException when no camera
     * opens, which RecordVideoClick catches. The steps keep the order MediaRecorder requires:
     * camera, sources, profile or format and encoders, output file and surface, then prepare.
     */
    private boolean prepareVideoRecorder() {
        // Rotation stays locked from here until stopRecording or a failure branch in
        // RecordVideoClick enables it again, including when the throw below happens.
        DataUtil.disableRotation(mCurrentActivity);
        // initialize video camera
        if (mCamera == null) {
            mCamera = getCameraInstance();
        }
        if (mCamera == null) {
            throw new IllegalStateException("Camera not available");
        }

        // Derived in Helper from the display's current rotation and the sensor orientation of the
        // chosen camera.
        int displayOrientation = Helper.getDisplayOrientation(mCurrentActivity, mCameraId);
        mCamera.setDisplayOrientation(displayOrientation);
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder can only use the camera once it is unlocked; releaseMediaRecorder locks it
        // again.
        mCamera.unlock();

        mMediaRecorder.setCamera(mCamera);

        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        CamcorderProfile camcorderProfile = null;

        try {
            // A failure here is only logged and leaves the profile null, so the manual settings
            // below are used instead.
            camcorderProfile = CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_480P);
        }
        catch (RuntimeException ex) {
            Timber.e(ex);
        }

        // if CamcorderProfile is null, we need to build profile manually
        if (camcorderProfile != null) {
            mMediaRecorder.setProfile(camcorderProfile);
        }
        else {
            // Output format must be set before size, frame rate and encoders, which setProfile
            // otherwise does in one call; all values come from ScoopConfig.
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(ScoopConfig.VIDEO_WIDTH, ScoopConfig.VIDEO_HEIGHT);
            mMediaRecorder.setVideoFrameRate(ScoopConfig.VIDEO_FRAME_RATE);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioEncodingBitRate(ScoopConfig.AUDIO_ENCODING_BITRATE);
            mMediaRecorder.setAudioChannels(ScoopConfig.AUDIO_CHANNEL);
            mMediaRecorder.setAudioSamplingRate(ScoopConfig.AUDIO_SAMPLING_RATE);
            mMediaRecorder.setVideoEncodingBitRate(ScoopConfig.VIDEO_ENCODING_BITRATE);
        }
        // Reaching this size raises MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, which
        // mediaRecorderOnInfoListener turns into stopRecording.
        mMediaRecorder.setMaxFileSize(ScoopConfig.MAX_VIDEO_SIZE);
        mMediaRecorder.setOutputFile(mVideoFilePath);

        // Uses the surface of the preview that loadLayout created most recently.
        mMediaRecorder.setPreviewDisplay(mPreview.mHolder.getSurface());
        // Tags the file with its rotation for playback; unlike the display orientation, the
        // front-camera value skips the mirror step.
        mMediaRecorder.setOrientationHint(Helper.getRecorderOrientation(mCurrentActivity, mCameraId));

        mMediaRecorder.setOnInfoListener(new mediaRecorderOnInfoListener());

        // Either failure releases the recorder, which also relocks the camera, and reports false
        // to the caller.
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The recorder goes first because releaseMediaRecorder calls lock on mCamera, which
        // releaseCamera sets to null.
        releaseMediaRecorder();       // if you are using MediaRecorder, release it first
        releaseCamera();              // release the camera immediately on pause event
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both release methods do nothing once their fields are null, so running them again after
        // onPause has no effect.
        releaseMediaRecorder();
        releaseCamera();
    }

    /**
     * reset and release free the recorder; clearing the field makes repeat calls do nothing. It
     * expects mCamera to be non-null whenever a recorder exists.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();   // clear recorder configuration
            mMediaRecorder.release(); // release the recorder object
            mMediaRecorder = null;
            mCamera.lock();           // lock camera for later use
        }
    }

    /**
     * The camera is detached from the preview first, so the preview's surface callbacks stop using
     * it before it is released.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mPreview.setCamera(null);
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     * Ends the recording and finishes with RESULT_OK carrying mVideoFilePath, also after stop has
     * failed.
     */
    private void stopRecording() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            }
            catch (IllegalStateException e) {
                // IllegalStateException extends RuntimeException, so it must be caught first; here
                // the file is kept, and only the broader catch below deletes it.
                Timber.e(e);
            }
            catch (RuntimeException e) {
                // No valid data was received, so the output file is unusable.
                Timber.e(e);
                new File(mVideoFilePath).delete();
            }
        }
        releaseMediaRecorder();
        mCamera.lock(); // take camera access back from MediaRecorder

        mChronometer.stop();
        isRecording = false;
        setCameraButton();

        DataUtil.enableRotation(mCurrentActivity);
        Intent data = new Intent();
        data.putExtra("videoFilePath", mVideoFilePath);
        mCurrentActivity.setResult(Activity.RESULT_OK, data);
        mCurrentActivity.finish();
    }

    private void setCameraButton() {
    }

    /**
     * isRecording decides the action. While recording, a click restores the record icon and calls
     * stopRecording. Otherwise the click prepares and starts the recorder, switches to the stop
     * icon and starts the chronometer.
     */
    public class RecordVideoClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isRecording) {
                captureButton.setText("{fa-circle}");
                captureButton.setTextColor(getResources().getColor(R.color.red));

                // stop recording and release camera
                stopRecording();
            } else {
                // initialize video camera
                try {
                    if (prepareVideoRecorder()) {
                        captureButton.setText("{fa-stop}");
                        captureButton.setTextColor(getResources().getColor(R.color.white));
                        // start is only valid after a successful prepare, which is why it sits
                        // inside this branch.
                        mMediaRecorder.start();
                        mChronometer.setFormat(null);
                        mChronometer.setTextColor(Color.rgb(202,136,9));
                        // A base of the current elapsed time makes the chronometer count up from
                        // zero; a null format shows plain elapsed time.
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                        mChronometer.start();
                        isRecording = true;
                        setCameraButton();
                    } else {
                        // prepare didn't work, release the recorder
                        releaseMediaRecorder();
                        DataUtil.enableRotation(mCurrentActivity);
                    }
                } catch (Resources.NotFoundException | IllegalStateException e) {
                    releaseMediaRecorder();
                    DataUtil.enableRotation(mCurrentActivity);
                    captureButton.setText("{fa-circle}");
                    captureButton.setTextColor(getResources().getColor(R.color.red));
                    Toast.makeText(v.getContext(), R.string.camera_fail, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Deletes whatever exists at mVideoFilePath and finishes with RESULT_CANCELED; onPause and
     * onDestroy then release the recorder and camera.
     */
    public class CancelRecordingClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new File(mVideoFilePath).delete();
            mCurrentActivity.setResult(RESULT_CANCELED);
            mCurrentActivity.finish();
        }
    }

    /**
     * Only the two limit codes act; each shows a toast, then stopRecording finishes with the file
     * recorded so far. Other info codes are ignored.
     */
    public class mediaRecorderOnInfoListener implements MediaRecorder.OnInfoListener {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {

            if (what == android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                Toast.makeText(mCurrentActivity, mCurrentActivity.getResources().getString(R.string.video_size_limit_reached), Toast.LENGTH_LONG).show();
                stopRecording();
            }

            if (what == android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                Toast.makeText(mCurrentActivity, "Maximum duration reached", Toast.LENGTH_LONG).show();
                stopRecording();
            }
        }
    }
}
