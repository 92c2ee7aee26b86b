// Stand-in for Google Play services Maps: the obfuscated Marker class "i" (a = remove,
// b = showInfoWindow). It stays in its map's marker list until removed.
package com.google.android.gms.maps.model;

public final class i {

	private final com.google.android.gms.maps.c map;
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public i(com.google.android.gms.maps.c map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	/** remove */
	public void a() {
		map.removeMarker(this);
	}

	/** showInfoWindow */
	public void b() {
		infoWindowShown = true;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
