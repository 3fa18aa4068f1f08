/*
 * Holds the latest barcode reported for one tracked item and draws it on the overlay. updateItem
 * stores the barcode and asks for a redraw. draw, run later by the overlay, reads that one
 * reference, maps the bounding box from detector coordinates to view coordinates, and strokes it
 * with the display value beneath.
 */
package com.zaldetec.scoop.util.barcode_scanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.zaldetec.scoop.ui.camera.GraphicOverlay;

/**
 * Frames one detected barcode on the overlay and writes its value under it.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private final Paint rectPaint = new Paint();
    private final Paint textPaint = new Paint();
    /**
     * Written by updateItem and read by draw; volatile lets draw see the latest barcode when the
     * two run on different threads.
     */
    private volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        rectPaint.setColor(Color.GREEN);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
        textPaint.setColor(Color.GREEN);
        textPaint.setTextSize(36.0f);
    }

    public void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Reading the field once keeps the null check and the drawing on the same barcode; before
        // the first update nothing is drawn.
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        RectF rect = new RectF(current.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
        // The baseline sits one text size below the box, so the value is written under the frame:
        // a bottom of 500 gives a baseline of 536.
        canvas.drawText(current.displayValue, rect.left, rect.bottom + textPaint.getTextSize(), textPaint);
    }
}
