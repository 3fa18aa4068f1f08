/*
 * Static helpers for video capture: starting CameraActivity with a new output path, turning
 * display rotation and sensor orientation into preview and recording angles, and scaling a video
 * size to fit a container without changing its aspect ratio.
 */
package com.zaldetec.scoop.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.WindowManager;

import com.zaldetec.scoop.util.Constants;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.Size;

import java.io.File;

public class Helper {
    /**
     * Acts only when DataUtil reports camera hardware. It creates the Videos folder with a
     * .nomedia marker, names the file after the current millis and starts CameraActivity for a
     * result. Any exception is swallowed, so the caller then gets neither an activity nor an
     * error.
     */
    public static void launchVideoCamera(Activity activity) {
        try
        {
            if (DataUtil.checkCameraHardware(activity))
            {
                String vPath = Environment.getExternalStorageDirectory().getPath() + "/Scoop/Videos/";
                File outDir = new File(vPath);
                if (!outDir.exists()) outDir.mkdirs();
                File nomedia = new File(outDir, ".nomedia");
                // The .nomedia file makes media scanners skip this folder.
                if (!nomedia.exists()) nomedia.createNewFile();

                String filepath = vPath + System.currentTimeMillis() + ".mp4";
                // launch camera activity
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("videoFilePath", filepath);
                activity.startActivityForResult(intent, Constants.RECORD_NEW_VIDEO_REQUEST_CODE);
            }
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Maps the Surface rotation constant to degrees; any other value leaves 0.
     */
    public static int getDisplayDegrees(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        return degrees;
    }

    /**
     * For example, a back camera with sensor 90 on a display at 90 gives (90-90+360)%360 = 0. A
     * front camera with sensor 270 at rotation 0 gives 270, then (360-270)%360 = 90 to offset the
     * mirrored preview.
     */
    public static int getDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(context);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mMirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Same sum as getDisplayOrientation but without the mirror step, so a front sensor at 270 and
     * rotation 0 gives 270.
     */
    public static int getRecorderOrientation(Context context, int cameraId) {
        int degrees = getDisplayDegrees(context);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Divides by the larger of the height and width ratios, so the result fits inside the
     * container and touches two of its edges. For example, 640x480 into 1280x1920 gives ratio1
     * 0.25 and ratio2 0.5, so height is 480/0.5 = 960 and width is 1280. The int cast truncates.
     */
    public static Size FitVideoToScreen(int videoWidth, int videoHeight, int containerWidth, int containerHeight) {

        double ratio1 = (double)videoHeight / (double)containerHeight;
        double ratio2 = (double)videoWidth / (double)containerWidth;

        int resultHeight = videoHeight, resultWidth = videoWidth;

        if (ratio1 > ratio2) {
            resultWidth = (int)((double)videoWidth / ratio1);
            resultHeight = containerHeight;
        }
        else {
            resultHeight = (int)((double)videoHeight / ratio2);
            resultWidth = containerWidth;
        }

        return new Size(resultWidth, resultHeight);
    }
}
