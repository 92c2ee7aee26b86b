// Stand-in for Google Play services Maps: Projection under its real name, the same as "n".
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public class Projection extends n {

	Projection(c map) {
		super(map);
	}

	public Point toScreenLocation(LatLng latLng) {
		return a(latLng);
	}

	public LatLng fromScreenLocation(Point point) {
		return a(point);
	}
}
