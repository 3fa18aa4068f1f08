/*
 * Shows a score inside a label by formatting the current value text into a string resource and
 * rendering the result as HTML. A flag switches between normal mode and failed mode, and the two
 * modes differ in background, text colour and template. invalidate is overridden so that each
 * setter, and any other invalidation, re-applies those three properties before redrawing.
 */
package com.zaldetec.scoop.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaldetec.scoop.R;

public class ScoreView extends LinearLayout {

    private boolean mIsFailedMode = false;
    private String mCurrentValueText = "";
    private String mScoreLabelText;
    private String mFailedLabelText;
    private TextView mTxtvScoreLabel;
    /**
     * Resource id of the normal-mode template; invalidate passes the value text to it as a format
     * argument.
     */
    private int labelTextId;
    private int failedLabelTextId;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_score, this);

        mTxtvScoreLabel = (TextView) findViewById(R.id.scoreLabel);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);

        try {
            // Index 2 of the ScoreView styleable sets the label size in pixels; -1 marks it as
            // absent and keeps the layout's own size.
            float labelTextSize = a.getDimensionPixelSize(2, -1);

            if (labelTextSize != -1) {
                mTxtvScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            }

            mScoreLabelText = a.getString(1);
            if (mScoreLabelText == null) {
                mScoreLabelText = getResources().getString(R.string.default_score_label_text);
            }
            // If attribute 1 is missing or not a reference, the default score label string is
            // used.
            labelTextId = a.getResourceId(1, R.string.default_score_label_text);

            mFailedLabelText = a.getString(0);
            if (mFailedLabelText == null) {
                mFailedLabelText = getResources().getString(R.string.failed_section_score);
            }
            // Same fallback for attribute 0, which gives the failed-mode template.
            failedLabelTextId = a.getResourceId(0, R.string.failed_section_score);


        } finally {
            a.recycle();
        }

        invalidate();
    }

    public void setFailedMode(Boolean isFailedMode) {
        mIsFailedMode = isFailedMode;
        invalidate();
    }

    public void setValueText(String valueText) {
        mCurrentValueText = valueText;
        invalidate();
    }

    /**
     * Replaces only the failed-mode template; the normal template still comes from the attributes.
     */
    public void setFailResource(int failResourceId) {
        failedLabelTextId = failResourceId;
        invalidate();
    }

    @Override
    public void invalidate() {

        if (mIsFailedMode) {
            this.setBackgroundResource(R.color.score_failed_bg);
            mTxtvScoreLabel.setTextColor(ContextCompat.getColor(this.getContext(), R.color.score_failed_font_color));
            // The value text is the first format argument of the template, and the formatted
            // string is then parsed as HTML.
            mTxtvScoreLabel.setText(Html.fromHtml(getResources().getString(failedLabelTextId, mCurrentValueText)));
        } else {
            this.setBackgroundResource(R.color.score_bg);
            mTxtvScoreLabel.setTextColor(ContextCompat.getColor(this.getContext(), R.color.score_font_color));
            mTxtvScoreLabel.setText(Html.fromHtml(getResources().getString(labelTextId, mCurrentValueText)));
        }

        // Requests the redraw after the label and background have been updated.
        super.invalidate();
    }
}
