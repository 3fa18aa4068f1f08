/*
 * Hosts a SurfaceView for the camera preview and centers it at the preview's aspect ratio instead
 * of stretching it. setCamera supplies the camera and its supported sizes. onMeasure then picks
 * mPreviewSize from the view bounds, and onLayout fits and centers the surface with
 * Helper.FitVideoToScreen. surfaceChanged applies that size and the display rotation and restarts
 * the preview. The surface callbacks do nothing while no camera is set, and CameraActivity uses
 * mHolder as the recorder's preview surface.
 */
package com.zaldetec.scoop.video;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldetec.scoop.util.Size;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

    private final String TAG = "Preview";

    SurfaceView mSurfaceView;
    public SurfaceHolder mHolder;
    public Camera.Size mPreviewSize;

    /**
     * Stays null until a camera is set, and onMeasure skips size selection while it is null.
     */
    List<Camera.Size> mSupportedPreviewSizes;
    Camera mCamera;
    int mCameraId;
    Context mContext;

    public CameraPreview(Context context) {
        super(context);

        mContext = context;

        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView);
        mHolder = mSurfaceView.getHolder();
        mHolder.addCallback(this);
    }

    /**
     * A null camera only clears the field and keeps the previous camera's sizes. A real one
     * refreshes the sizes and requests layout, so onMeasure picks a new preview size.
     */
    public void setCamera(Camera camera) {
        mCamera = camera;
        if (mCamera != null) {
            mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
            requestLayout();
        }
    }

    /**
     * Subtracted from the available width and height in onLayout before fitting; CameraActivity
     * sets both to zero.
     */
    public int previewRightMargin = 0;
    public int previewBottomMargin = 0;

    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    /**
     * Picks mPreviewSize for the new camera from the last measured bounds, so the view must have
     * been measured first.
     */
    public void switchCamera(Camera camera) {

        setCamera(camera);
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // In portrait, the measured sides are swapped the same way onMeasure swaps them before the
        // lookup.
        mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes,
                portrait ? getMeasuredHeight() : getMeasuredWidth(),
                portrait ? getMeasuredWidth() : getMeasuredHeight());
        try {
            camera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            Log.e(TAG, "IOException caused by setPreviewDisplay()", e);
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        requestLayout();

        camera.setParameters(parameters);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We purposely disregard child measurements because act as a
        // wrapper to a SurfaceView that centers the camera preview instead
        // of stretching it.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Portrait swaps the sides so the lookup compares against width-first sizes; for example,
        // a 1080x1920 portrait view asks for a 1920 by 1080 ratio.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int workWidth = width;
            width = height;
            height = workWidth;
        }

        if (mSupportedPreviewSizes != null) {
            mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes, width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child is placed on every layout pass once a preview size is known. Otherwise it
        // keeps its last position.
        if (getChildCount() > 0) {
            final View child = getChildAt(0);

            // Space left after the margins. For example, a 1280x960 fitted size in a 1280x1920
            // area gives left 0 and top (1920-960)/2 = 480.
            final int width = r - l - previewRightMargin;
            final int height = b - t - previewBottomMargin;
            int previewWidth;
            int previewHeight;

            Size fittedSize;
            if (mPreviewSize != null) {
                int currentOrientation = getResources().getConfiguration().orientation;

                // In landscape the preview size is used as given; in portrait its sides are
                // swapped to match the upright view.
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    previewWidth = mPreviewSize.width;
                    previewHeight = mPreviewSize.height;
                }
                else {
                    previewWidth = mPreviewSize.height;
                    previewHeight = mPreviewSize.width;
                }

                fittedSize = Helper.FitVideoToScreen(previewWidth, previewHeight, width, height);

                // Center the child SurfaceView within the parent.
                final int left = (width - fittedSize.width) / 2;
                final int top = (height - fittedSize.height) / 2;
                child.layout(left, top, fittedSize.width + left, fittedSize.height + top);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, tell the camera where to draw.
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException caused by setPreviewDisplay()", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * First returns any size exactly matching the frame size of the 720p profile, else the 480p
     * profile, else the high-quality profile. Otherwise it picks, among sizes within 0.1 of w/h,
     * the one whose height is closest to h. If none is within tolerance, it takes the closest
     * height overall, and ties keep the earlier size. For example, w 1920 and h 1080 (ratio 1.78)
     * with 640x480 and 1280x720 and no profile match gives 1280x720. Returns null for a null or
     * empty list.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null) return null;

        final double ASPECT_TOLERANCE = 0.1;

        int requestedRes = CamcorderProfile.QUALITY_HIGH;
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P))
            requestedRes = CamcorderProfile.QUALITY_720P;
        else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P))
            requestedRes = CamcorderProfile.QUALITY_480P;
        else
            requestedRes = CamcorderProfile.QUALITY_HIGH;

        // Prefer a preview size that exactly matches the recording profile
        CamcorderProfile camcorderProfile = CamcorderProfile.get(requestedRes);
        if (camcorderProfile != null) {
            for (Camera.Size size : sizes) {
                if (size.width == camcorderProfile.videoFrameWidth &&
                    size.height == camcorderProfile.videoFrameHeight)
                    return size;
            }
        }

        double ratio = (double)w / h;

        // Try to find an size match aspect ratio and size
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double sizeRatio = (double)size.width / size.height;
            if (Math.abs(sizeRatio - ratio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Now that the size is known, set up the camera parameters and begin
        // the preview.
        if (mCamera != null) {

            try {
                // Any exception from stopping is ignored, so the preview is still reconfigured and
                // restarted.
                mCamera.stopPreview();
            } catch (Exception e) {
            }

            Camera.Parameters parameters = mCamera.getParameters();

            mCamera.setDisplayOrientation(Helper.getDisplayOrientation(mContext, mCameraId));
            // Relies on onMeasure having already picked mPreviewSize from the supported sizes.
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            requestLayout();

            mCamera.setParameters(parameters);
            mCamera.startPreview();
        }
    }
}
