/*
 * Holds shared app constants: the content provider authority, intent extra and result keys,
 * request codes, and a Volley retry policy.
 */
package com.zaldetec.scoop.util;

import com.android.volley.DefaultRetryPolicy;

public class Constants {

    public static String AUTHORITY = "com.zaldetec.scoop.provider";

    /**
     * Volley reads these as a 120000 ms initial timeout, one retry and a backoff multiplier of 1.
     */
    public final static DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(120000,
            1,
            1);

    public static final String EXTRA_SCOOP_FIELD_ID = "ExtraScoopFieldId";
    public static final int KEY_MEDIA_ADDED = 18;
    public static final int RESULT_CODE_RETAKE_VIDEO = 19;
    public static final String KEY_VIDEO_FILE_PATH = "videoFilePath";
    public static final String KEY_DELETE_VIDEO = "deleteVideo";
    public static final String KEY_NEW_SCOOP_VIDEO_EXT = "NewScoopVideoExt";
    public static final String KEY_NEW_SCOOP_MEDIA_TYPE = "NewScoopMediaType";
    public final static int RECORD_NEW_VIDEO_REQUEST_CODE = 123;

}
