// Stand-in for Google Play services Maps: GoogleMap under its real name, the same map as "c".
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap extends c {

	public Projection getProjection() {
		return c();
	}

	public com.google.android.gms.maps.model.Marker addMarker(MarkerOptions options) {
		return a(options);
	}
}
