/*
 * Stand-in for Google Play services Maps (not available here). Placeholder written by the selling
 * area with only the members its screens call; the browse area owns the Maps stand-in.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	boolean zoomControls, myLocationButton;

	/** setZoomControlsEnabled */
	public void a(boolean enabled) {
		zoomControls = enabled;
	}

	/** setMyLocationButtonEnabled */
	public void b(boolean enabled) {
		myLocationButton = enabled;
	}
}
