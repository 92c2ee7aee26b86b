// Stand-in for Google Play services Maps: LatLng, with the coordinates under their real names
// (latitude, longitude) and their obfuscated ones (b, c).
package com.google.android.gms.maps.model;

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

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
