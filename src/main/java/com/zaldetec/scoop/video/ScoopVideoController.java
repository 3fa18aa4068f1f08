/*
 * Extends MediaController so that whenever the controls show or attach to a window, a separate
 * retake-or-use panel is made visible and brought in front of its siblings. The panel comes from
 * the constructor or from setTopPanel, which VideoPreparedListener calls before show. Any
 * exception in these overrides is swallowed.
 */
package com.zaldetec.scoop.video;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

public class ScoopVideoController extends MediaController {
    RelativeLayout retakeOrUsePanel;

    public ScoopVideoController(Context context, RelativeLayout panel) {
        super(context);
        retakeOrUsePanel = panel;
    }

    @Override
    public void show(int timeout) {
        try {
            super.show(timeout);
            if (retakeOrUsePanel != null) {
                retakeOrUsePanel.setVisibility(View.VISIBLE);
                retakeOrUsePanel.bringToFront();
            }
        }
        catch(Exception ex)
        {
        }
    }

    @Override
    public void onAttachedToWindow() {

        try {
            if (retakeOrUsePanel != null) {
                retakeOrUsePanel.setVisibility(View.VISIBLE);
                retakeOrUsePanel.bringToFront();
            }

            super.onAttachedToWindow();
        } catch (Exception ex) {
        }
    }

    public void setTopPanel(RelativeLayout panel) {
        retakeOrUsePanel = panel;
    }
}
