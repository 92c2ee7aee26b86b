// Stand-in for Google Play services Maps: the obfuscated CameraUpdateFactory "b".
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {

	/** newLatLngZoom */
	public static CameraUpdate a(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
