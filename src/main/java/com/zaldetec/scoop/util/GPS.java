package com.zaldetec.scoop.util;

public class GPS {
	/**
	 * A shared buffer, cleared at the start of every convert call.
	 */
	private static StringBuilder sb = new StringBuilder(20);
	/**
	 * Converts a latitude/longitude coordinate to a rational string of the form
	 * "degrees/1,minutes/1,seconds/1000,".
	 * @param coord Latitude or Longitude coordinate.
	 * @return Rational coordinate string.
	 */
	public static final String convert(double coord) {
		// The sign is dropped; latitudeRef and longitudeRef carry the hemisphere.
		coord = Math.abs(coord);
		int degree = (int) coord;
		coord *= 60;
		coord -= (degree * 60.0d);
		int minute = (int) coord;
		coord *= 60;
		coord -= (minute * 60.0d);
		// Seconds are kept as thousandths, e.g. 12.5 gives "12/1,30/1,0/1000,", and 0.0001 degrees
		// gives 360 thousandths of a second.
		int second = (int) (coord * 1000.0d);

		sb.setLength(0);
		sb.append(degree);
		sb.append("/1,");
		sb.append(minute);
		sb.append("/1,");
		sb.append(second);
		sb.append("/1000,");
		return sb.toString();
	}

	public static String latitudeRef(final double latitude) {
		return latitude<0.0d?"S":"N";
	}

	public static String longitudeRef(final double longitude) {
		return longitude<0.0d?"W":"E";
	}
}
