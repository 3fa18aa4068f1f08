/*
 * Two flags gate the start: the surface callback sets surfaceAvailable, start() sets
 * startRequested, and each then calls startIfReady, so whichever comes second starts the camera.
 * After the start, the preview size is turned to the screen's orientation and passed to the
 * overlay. release also drops the source, so a later start needs a new one.
 */
package com.zaldetec.scoop.ui.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows a CameraSource's preview, with the GraphicOverlay laid over it. The camera starts once
 * both start() was called and the preview surface exists.
 */
@SuppressWarnings("deprecation")
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    /**
     * Cleared once the camera starts, so a surface created again later does not restart the camera
     * unless start is called again.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    // A surface callback cannot throw IOException, so a failed start is only
                    // logged here.
                    startIfReady();
                } catch (IOException e) {
                    Timber.e(e, "Could not start camera source.");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag is cleared; the camera source is not stopped here.
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        cameraSource.start(surfaceView.getHolder());
        Camera.Size size = cameraSource.getPreviewSize();
        if (overlay != null && size != null) {
            // The camera's sizes are landscape; in portrait the image is turned upright.
            boolean portrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // A 1280x720 preview gives the overlay 720 wide by 1280 high in portrait and 1280 by
            // 720 in landscape, whatever order the camera gives the sides in.
            overlay.setCameraInfo(portrait ? Math.min(size.width, size.height) : Math.max(size.width, size.height),
                    portrait ? Math.max(size.width, size.height) : Math.min(size.width, size.height),
                    cameraSource.getCameraFacing());
            overlay.clear();
        }
        // Cleared last, so if the camera start throws, the request stays and the next
        // surfaceCreated tries again.
        startRequested = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child fills the whole view, in coordinates relative to this view.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
