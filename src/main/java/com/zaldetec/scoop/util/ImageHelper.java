/*
 * Static helpers that fit an image into a frame, strip overlay layouts from a frame, and make a
 * PopupMenu show its item icons.
 */
package com.zaldetec.scoop.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ImageHelper {
    public static final double maxScaleRatio = 2;

    /**
     * Scales by the smaller of the width and height ratios, capped at maxScaleRatio. A 400x300
     * image in a 1000x600 frame gets ratios 2.5 and 2.0, giving 800x600. A 100x100 image in a
     * 1000x800 frame has its ratio of 8 capped to 2, giving 200x200.
     */
    static public Size scaledImageSize(Size bgSize, Size frameSize) {
        double rw = (double) frameSize.width / bgSize.width;
        double rh = (double) frameSize.height / bgSize.height;
        double r = rw;
        if (rh < rw) {
            r = rh;
        }
        if (r > maxScaleRatio) {
            r = maxScaleRatio;
        }
        int w = (int) Math.round(bgSize.width * r);
        int h = (int) Math.round(bgSize.height * r);
        return new Size(w, h);
    }

    static public void clearOverLays(FrameLayout group) {
        boolean stop = false;
        int total;
        // Each pass removes at most one RelativeLayout child and then restarts, because a removal
        // shifts the indices. A full pass that finds none ends the loop.
        while (!stop) {
            total = group.getChildCount();
            int i = 0;
            for (; i < total; i++) {
                View child = group.getChildAt(i);
                if (child instanceof RelativeLayout) {
                    group.removeView(child);
                    break;
                }
            }
            if (i == total) {
                stop = true;
            }
        }
    }

    public static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            // Uses reflection to read the menu's declared field named mPopup and call its public
            // setForceShowIcon(true). Without that field nothing happens, and any failure is
            // printed and ignored.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> popupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = popupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
