// Stand-in for Google Play services Maps: MarkerOptions, with the real setter names and the
// obfuscated ones (a = position/title/icon, b = snippet).
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	LatLng position;
	String title, snippet;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng latLng) {
		position = latLng;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor descriptor) {
		icon = descriptor;
		return this;
	}

	public MarkerOptions a(LatLng latLng) {
		return position(latLng);
	}

	public MarkerOptions a(String text) {
		title = text;
		return this;
	}

	public MarkerOptions b(String text) {
		snippet = text;
		return this;
	}

	public MarkerOptions a(BitmapDescriptor descriptor) {
		return icon(descriptor);
	}
}
