/*
 * Ties the detector's callbacks for one tracked barcode to one BarcodeGraphic on one overlay. The
 * first sighting is reported to the listener. Each update adds the graphic and gives it the newest
 * barcode. A frame without the item, or the end of tracking, removes the graphic.
 */
package com.zaldetec.scoop.util.barcode_scanner;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.zaldetec.scoop.ui.camera.GraphicOverlay;

/**
 * Follows one barcode across frames: tells the listener when it is first seen, and shows its
 * graphic while it stays in view.
 */
public class BarcodeGraphicTracker extends Tracker<Barcode> {

    public interface NewDetectionListener {
        void onNewDetection(Barcode barcode);
    }

    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphic graphic;
    /**
     * Null until setListener is called; onNewItem then reports nothing.
     */
    private NewDetectionListener listener;

    public BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
        this.overlay = overlay;
        this.graphic = graphic;
    }

    public void setListener(NewDetectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        // Only reports the item; the graphic is not shown until the first onUpdate.
        if (listener != null) {
            listener.onNewDetection(item);
        }
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        // Adding on every update, not only for a new item, brings the graphic back once onMissing
        // has removed it and the barcode is seen again.
        overlay.add(graphic);
        graphic.updateItem(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        overlay.remove(graphic);
    }

    @Override
    public void onDone() {
        overlay.remove(graphic);
    }
}
