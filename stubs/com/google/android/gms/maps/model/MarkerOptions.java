/*
 * Stand-in for Google Play services Maps (not available here). Placeholder written by the selling
 * area with only the members its screens call; the browse area owns the Maps stand-in.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title, snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	/** title */
	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	/** snippet */
	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
