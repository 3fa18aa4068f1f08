package com.zaldetec.scoop.util;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceSizeUtil {
    /**
     * Checks if is it a device with a large layout.
     *
     * @return true, if the device is of size LARGE
     */
    public static boolean isDeviceLarge(Context ctxt) {
        // Masking keeps only the size bits. This is true for LARGE only, not for XLARGE.
        return (ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Checks if is it a device with a xlarge layout.
     *
     * @return true, if the device is of size XLARGE
     */
    public static boolean isDeviceXLarge(Context ctxt) {
        // False for LARGE; callers wanting large-or-bigger must check both.
        return (ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Checks if the device is in landscape orientation.
     *
     * @param ctxt context used to read the current configuration
     * @return true if the device is in landscape mode.
     */
    public static boolean isDeviceInLandscape(Context ctxt) {
        return ctxt.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Checks if the views should be layed out as a split view, i.e. left and right.
     * Split view is disabled, so this always returns false.
     *
     * @return false
     */
    public static boolean isDeviceUsingSplitView(Context context) {
        return false;
    }
}
