// Stand-in for Google Play services Maps: a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
