/*
 * Holds fixed values shared across the app: video recording parameters, two result codes, string
 * keys prefixed with the package name, and the bounds for a signature image.
 */
package com.zaldetec.scoop.util;

public class ScoopConfig {

    public static final String PACKAGE_NAME = "com.zaldetec.scoop";
    public static final String VIDEO_EXTENSION = ".mp4";
    public static final String VIDEOS_DIRECTORY = "/Scoop/Videos/";
    public static final int VIDEO_HEIGHT = 480;
    public static final int VIDEO_WIDTH = 720;
    public static final int VIDEO_FRAME_RATE = 30;
    public static final int AUDIO_ENCODING_BITRATE = 128000;
    //MP4 max file size is 35MB
    public static final long MAX_VIDEO_SIZE = 36700160;
    public static final int AUDIO_SAMPLING_RATE = 48000;
    public static final int AUDIO_CHANNEL = 2;
    public static final int VIDEO_ENCODING_BITRATE = 3449000;

    public static final int SUCCESS_RESULT = 0;

    public static final int FAILURE_RESULT = 1;


    /**
     * Each key starts with the package name, which keeps it apart from keys defined by other
     * packages.
     */
    public static final String RECEIVER = "com.zaldetec.scoop.RECEIVER";

    public static final String RESULT_DATA_KEY = "com.zaldetec.scoop.RESULT_DATA_KEY";

    public static final String LOCATION_DATA_EXTRA = "com.zaldetec.scoop.LOCATION_DATA_EXTRA";

    public static final int SIGNATURE_MAX_WIDTH = 800;
    public static final int SIGNATURE_MAX_HEIGHT = 400;

}
