package com.zaldetec.scoop;

public final class BuildConfig {
	public static final String APPLICATION_ID = "com.zaldetec.scoop";

	public static final String BUILD_TYPE = "release";

	public static final boolean DEBUG = false;

	public static final String VERSION_NAME = "5.5.7";

	public static final int VERSION_CODE = 157;
}
