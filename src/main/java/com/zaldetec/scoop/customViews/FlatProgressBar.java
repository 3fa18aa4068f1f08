/*
 * Draws a flat horizontal bar: a background colour covering the whole view and a rectangle from
 * the left edge whose width is the progress fraction of the view width. animateProgress uses an
 * ObjectAnimator to drive the "progress" property from 0 up to the current value, and each size
 * change restarts that animation.
 */
package com.zaldetec.scoop.customViews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zaldetec.scoop.R;

public class FlatProgressBar extends View {
    private int mBackgroundColor;
    /**
     * Fraction of the width to fill; 0.25 on a 400-pixel-wide canvas fills 100 pixels.
     */
    private float mCurrentProgress = 0;
    private Paint mProgressPaint;
    private Rect mProgressRect;
    private long mAnimationTime = 1000;
    private ObjectAnimator mAnimator;

    public FlatProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlatProgressBar(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(Color.BLUE);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlatProgressBar);

        try {
            // Indices 0 and 1 are the first two attributes of the FlatProgressBar styleable, with
            // light grey and blue as defaults.
            mBackgroundColor = a.getColor(0, Color.LTGRAY);
            mProgressPaint.setColor(a.getColor(1, Color.BLUE));
        } finally {
            a.recycle();
        }

        mProgressRect = new Rect(0, 0, 0, 0);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        // No invalidate here, so the new colour shows only on the next redraw.
        mProgressPaint.setColor(progressColor);
    }

    public void setProgress(float progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    public void setAnimationTime(long timeInMS) {
        mAnimationTime = timeInMS;
    }

    public void animateProgress() {
        // Ending a running animation first sets the progress to its final value, so the new
        // animation targets that value rather than a midway one.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
        // The property name "progress" makes the animator call setProgress(float) on each frame,
        // and each call redraws the bar.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, mCurrentProgress);
        animator.setDuration(mAnimationTime);
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(mBackgroundColor);

        // The width is truncated to whole pixels; a value above 1 draws past the right edge.
        mProgressRect.set(0, 0, (int) (canvas.getWidth() * mCurrentProgress), canvas.getHeight());

        canvas.drawRect(mProgressRect, mProgressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        animateProgress();
    }
}
