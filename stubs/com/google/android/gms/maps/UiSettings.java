// Stand-in for Google Play services Maps: the map's UI settings. No map controls are drawn, so the
// setters change nothing.
package com.google.android.gms.maps;

public final class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}
}
