package com.zaldetec.scoop.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the system bars of a full-screen activity through the anchor view's system UI
 * visibility, and reports each change to a listener. Flags: FLAG_FULLSCREEN hides the status bar,
 * FLAG_HIDE_NAVIGATION also hides the navigation bar.
 */
public class SystemUiHider {

    public static final int FLAG_FULLSCREEN = 0x2;
    public static final int FLAG_HIDE_NAVIGATION = 0x4;

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    private static final OnVisibilityChangeListener NO_LISTENER = new OnVisibilityChangeListener() {
        @Override
        public void onVisibilityChange(boolean visible) {
        }
    };

    private final View anchorView;
    private final int hideUiFlags;
    private OnVisibilityChangeListener listener = NO_LISTENER;
    private boolean visible = true;

    /**
     * The activity must show anchorView full screen; the bars are hidden through that view.
     */
    public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
        return new SystemUiHider(anchorView, flags);
    }

    private SystemUiHider(View anchorView, int flags) {
        this.anchorView = anchorView;
        int uiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if ((flags & FLAG_FULLSCREEN) != 0) {
            uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if ((flags & FLAG_HIDE_NAVIGATION) != 0) {
            uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        this.hideUiFlags = uiFlags;
    }

    /**
     * Starts following the system UI visibility; call once, after setContentView.
     */
    public void setup() {
        anchorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int vis) {
                // The system shows the bars again on its own (e.g. on a touch); report that too.
                setVisible((vis & hideUiFlags) == 0);
            }
        });
    }

    public void hide() {
        anchorView.setSystemUiVisibility(hideUiFlags);
        setVisible(false);
    }

    public void show() {
        anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setVisible(true);
    }

    public void toggle() {
        if (visible) {
            hide();
        } else {
            show();
        }
    }

    /**
     * A null listener stops the reports.
     */
    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        this.listener = listener != null ? listener : NO_LISTENER;
    }

    private void setVisible(boolean nowVisible) {
        if (nowVisible != visible) {
            visible = nowVisible;
            listener.onVisibilityChange(visible);
        }
    }
}
