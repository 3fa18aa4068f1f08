/*
 * Graphics of type T are kept in a set that is locked around every change and around the draw
 * pass. Each change posts an invalidate, so the view redraws on the UI thread. setCameraInfo
 * stores the preview size and facing. Each Graphic reads these through its overlay to map its
 * coordinates to view pixels.
 */
package com.zaldetec.scoop.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws graphics (one per detected item) over the camera preview. Graphics are placed in preview
 * image coordinates and scaled to the view here; a front camera's image is mirrored.
 */
@SuppressWarnings("deprecation")
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    /**
     * Being a HashSet, drawing order is not defined, and adding an equal graphic twice keeps one
     * entry.
     */
    private final Set<T> graphics = new HashSet<>();
    private int previewWidth;
    private int previewHeight;
    /**
     * Back facing until setCameraInfo says otherwise, so graphics are not mirrored by default.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            // With no preview size yet (0), values pass through unscaled. For example,
            // previewWidth 720 on a 1080-pixel-wide view turns 100 into 150.
            return overlay.previewWidth == 0 ? horizontal : horizontal * overlay.getWidth() / overlay.previewWidth;
        }

        public float scaleY(float vertical) {
            return overlay.previewHeight == 0 ? vertical : vertical * overlay.getHeight() / overlay.previewHeight;
        }

        public float translateX(float x) {
            // Mirrors for the front camera: with that same 1.5 scale, x 100 maps to 1080 - 150 =
            // 930.
            return overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? overlay.getWidth() - scaleX(x) : scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        /**
         * Lets a graphic ask for a redraw of the whole overlay after changing its own state.
         */
        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * The size of the images the graphics' coordinates refer to, as shown on screen.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.facing = facing;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (T graphic : graphics) {
                // Drawing inside the lock makes add, remove and clear from other threads wait
                // until this pass ends.
                graphic.draw(canvas);
            }
        }
    }
}
