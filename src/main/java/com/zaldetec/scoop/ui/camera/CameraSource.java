/*
 * Opens the camera chosen by the builder's settings and configures its preview for the requested
 * size, focus, flash and the display's rotation. Each preview frame goes to detect, which hands at
 * most one frame at a time to a single worker thread for the detector. start and stop are
 * synchronized and can be paired repeatedly. release ends the worker after any frame in progress
 * and then frees the detector, so it must be the last call.
 */
package com.zaldetec.scoop.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the device camera's preview on a surface and hands its frames to a Mobile Vision detector,
 * one at a time on a worker thread; frames arriving while one is being detected are dropped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private final Context context;
    private final Detector<?> detector;
    /**
     * These are the defaults used when the builder leaves them unset. The requested size is only a
     * target that closestPreviewSize matches against the sizes the camera offers.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    private Camera.Size previewSize;
    private int rotation;
    /**
     * Increases by one for each frame handed to the detector; dropped frames take no id.
     */
    private int frameId;
    private final ExecutorService frameProcessor = Executors.newSingleThreadExecutor();
    /**
     * True from the moment a frame is taken until the worker has finished with it; any frame that
     * arrives while it is true is dropped.
     */
    private final AtomicBoolean detecting = new AtomicBoolean(false);

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * The id of the first camera facing that way (Camera.CameraInfo.CAMERA_FACING_*), or -1.
     */
    public static int getIdForRequestedCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    public static class Builder {
        /**
         * The builder sets fields on this one instance, and build returns that same instance
         * without copying it.
         */
        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            cameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        /**
         * A Camera.Parameters focus mode; ignored when null or not supported by the camera.
         */
        public Builder setFocusMode(String focusMode) {
            cameraSource.focusMode = focusMode;
            return this;
        }

        /**
         * A Camera.Parameters flash mode; ignored when null or not supported by the camera.
         */
        public Builder setFlashMode(String flashMode) {
            cameraSource.flashMode = flashMode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        // The camera id is looked up again on each start, so a start after stop reopens whichever
        // camera currently faces that way.
        int id = getIdForRequestedCamera(facing);
        if (id == -1) {
            throw new IOException("No camera facing " + facing);
        }
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // If the camera lists no sizes, previewSize stays null, the camera keeps its own size, and
        // the read after setParameters picks that size up.
        previewSize = closestPreviewSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (isSupported(focusMode, parameters.getSupportedFocusModes())) {
            parameters.setFocusMode(focusMode);
        }
        if (isSupported(flashMode, parameters.getSupportedFlashModes())) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
        // Read back after setParameters so that frames are described by the size the camera
        // actually uses.
        previewSize = camera.getParameters().getPreviewSize();
        int angle = imageAngle(id);
        // Frame rotation counts quarter turns, so an angle of 270 degrees becomes 3.
        rotation = angle / 90;
        // A front camera's preview is mirrored, so it turns the other way.
        camera.setDisplayOrientation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - angle) % 360 : angle);
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback((data, previewCamera) -> detect(data));
        camera.startPreview();
        return this;
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            // Clearing the callback before release stops further frames from reaching detect.
            // Setting camera to null afterwards lets a later start open the camera again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera and frees the detector; the source cannot be started again.
     */
    public void release() {
        stop();
        frameProcessor.shutdown();
        try {
            // Waits with no practical limit, so any frame still in the detector finishes before
            // detector.release below.
            frameProcessor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the detector is still released after this.
            Thread.currentThread().interrupt();
        }
        detector.release();
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    private void detect(byte[] data) {
        // compareAndSet lets only one frame be in flight. While the worker holds a frame, later
        // frames return here without being wrapped or given an id.
        if (previewSize == null || !detecting.compareAndSet(false, true)) {
            return;
        }
        Frame frame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                .setId(frameId++)
                .setTimestampMillis(System.currentTimeMillis())
                .setRotation(rotation)
                .build();
        frameProcessor.execute(() -> {
            try {
                detector.receiveFrame(frame);
            } finally {
                // Cleared in finally so that a detector exception does not block every later
                // frame.
                detecting.set(false);
            }
        });
    }

    private Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size closest = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Distance is the sum of the width and height gaps. With 1024x768 requested,
                // 960x720 scores 64+48=112 and beats 1280x720 at 256+48=304. On a tie, the earlier
                // size stays.
                if (closest == null || distance(size) < distance(closest)) {
                    closest = size;
                }
            }
        }
        return closest;
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
    }

    private static boolean isSupported(String mode, List<String> supported) {
        // A null mode, or a camera that lists no modes, leaves the camera's default in place.
        return mode != null && supported != null && supported.contains(mode);
    }

    /**
     * Degrees (a multiple of 90) that bring the camera's image upright on the current display.
     */
    private int imageAngle(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = displayRotation == Surface.ROTATION_90 ? 90
                : displayRotation == Surface.ROTATION_180 ? 180
                : displayRotation == Surface.ROTATION_270 ? 270 : 0;
        // Front cameras add the display rotation and back cameras subtract it. A back camera
        // mounted at 90 on a display turned 90 gives 0, and a front camera at 270 on an unturned
        // display gives 270.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + degrees) % 360
                : (info.orientation - degrees + 360) % 360;
    }
}
