// Stand-in for Google Play services Maps: Marker. It stays in its map's marker list until removed.
package com.google.android.gms.maps.model;

public final class Marker {

	private final com.google.android.gms.maps.GoogleMap map;
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(com.google.android.gms.maps.GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public void remove() {
		map.removeMarker(this);
	}

	public void showInfoWindow() {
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
