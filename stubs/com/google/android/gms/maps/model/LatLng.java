/*
 * Stand-in for Google Play services Maps (not available here). Placeholder written by the selling
 * area with only the members its screens call; the browse area owns the Maps stand-in.
 */
package com.google.android.gms.maps.model;

/** A point; the obfuscated fields b and c hold the same latitude and longitude. */
public final class LatLng {
	public final double latitude;
	public final double longitude;
	public final double b;
	public final double c;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.b = latitude;
		this.c = longitude;
	}
}
