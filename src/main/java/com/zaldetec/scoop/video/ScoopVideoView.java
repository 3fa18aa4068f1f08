/*
 * A VideoView that hides an optional cover image when playback starts. It always measures to the
 * size given by setDimensions and ignores the parent's specs. Until setDimensions is called it
 * measures 0 by 0, so a caller must set a size for it to take up space. Exceptions in start are
 * swallowed.
 */
package com.zaldetec.scoop.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class ScoopVideoView extends VideoView {
    ImageView imageViewer;

    public ScoopVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoopVideoView(Context context) {
        super(context);
    }

    @Override
    public void start() {
        try {
            if (imageViewer != null && imageViewer.getVisibility() != View.GONE) {
                imageViewer.setVisibility(View.GONE);
            }

            super.start();
        } catch (Exception ex) {
        }
    }

    public void setImageViewer(ImageView imageViewer) {
        this.imageViewer = imageViewer;
    }

    private int mForceHeight = 0;
    private int mForceWidth = 0;

    public void setDimensions(int w, int h) {
        mForceHeight = h;
        mForceWidth = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mForceWidth, mForceHeight);
    }
}
