/*
 * Supplies a FrameLayout lookup that always returns null.
 */
package com.zaldetec.scoop.util;

import android.widget.FrameLayout;

public class BadgeFrameNull {

    public static FrameLayout frame(){
        return null;
    }
}
