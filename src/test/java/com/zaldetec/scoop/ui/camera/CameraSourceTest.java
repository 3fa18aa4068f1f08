package com.zaldetec.scoop.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraSourceTest {

    @Test
    public void theBackCamerasPreviewFramesReachTheDetectorUpright() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        BlockingQueue<Detector.Detections<String>> results = new ArrayBlockingQueue<>(1);
        Detector<String> detector = new Detector<String>() {
            @Override
            public SparseArray<String> detect(Frame frame) {
                SparseArray<String> found = new SparseArray<>();
                found.put(1, "code");
                return found;
            }
        };
        detector.setProcessor(new Detector.Processor<String>() {
            @Override
            public void receiveDetections(Detector.Detections<String> detections) {
                results.offer(detections);
            }

            @Override
            public void release() {
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        CameraSource source = new CameraSource.Builder(context, detector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .build();

        source.start(new SurfaceView(context).getHolder());
        Camera.Size size = source.getPreviewSize();
        Field camera = CameraSource.class.getDeclaredField("camera");
        camera.setAccessible(true);
        shadowOf((Camera) camera.get(source)).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);

        Detector.Detections<String> detections = results.poll(5, TimeUnit.SECONDS);
        assertEquals("code", detections.getDetectedItems().get(1));
        // The camera is mounted a quarter turn off the portrait screen, so the detector gets the
        // landscape preview turned upright.
        assertEquals(size.height, detections.getFrameMetadata().getWidth());
        assertEquals(size.width, detections.getFrameMetadata().getHeight());
        assertTrue(shadowOf((Camera) camera.get(source)).isPreviewing());
    }
}
