/*
 * Stand-in for Google Play services Maps (not available here). Placeholder written by the selling
 * area with only the members its screens call; the browse area owns the Maps stand-in.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on the map (Marker). */
public final class i {
	private final MarkerOptions options;
	private final List<i> markers;
	boolean infoWindowShown;

	public i(MarkerOptions options, List<i> markers) {
		this.options = options;
		this.markers = markers;
	}

	/** remove */
	public void a() {
		markers.remove(this);
	}

	/** showInfoWindow */
	public void b() {
		infoWindowShown = true;
	}

	public LatLng getPosition() {
		return options.position;
	}
}
