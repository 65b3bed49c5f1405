// Stand-in for the Baidu location SDK (com.baidu.location): written from the app's callers, not the real SDK.
package com.baidu.location;

/** One location fix: degrees and an accuracy radius in metres. */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;

	BDLocation(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}
}
