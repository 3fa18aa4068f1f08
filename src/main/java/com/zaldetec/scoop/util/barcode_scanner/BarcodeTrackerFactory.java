package com.zaldetec.scoop.util.barcode_scanner;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.zaldetec.scoop.ui.camera.GraphicOverlay;

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private BarcodeGraphicTracker.NewDetectionListener newDetectionListener;


    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicGraphicOverlay,
                                 BarcodeGraphicTracker.NewDetectionListener newDetectionListener) {
        mGraphicOverlay = barcodeGraphicGraphicOverlay;
        this.newDetectionListener = newDetectionListener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Each detected barcode gets its own graphic and tracker, all drawing onto the one shared
        // overlay.
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        BarcodeGraphicTracker barcodeGraphicTracker = new BarcodeGraphicTracker(mGraphicOverlay, graphic);
        // The listener is optional, and when it is null the tracker is left without one.
        if (newDetectionListener != null)
            barcodeGraphicTracker.setListener(newDetectionListener);

        return barcodeGraphicTracker;
    }
}
