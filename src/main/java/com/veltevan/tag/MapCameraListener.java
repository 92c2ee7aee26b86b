package com.veltevan.tag;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

class MapCameraListener implements com.google.android.gms.maps.g {
	final Fragment_Store store;

	MapCameraListener(Fragment_Store fs) {
		store = fs;
		}

	@Override
	public void a(CameraPosition position) {
		if (store.createCircleBitmap() != null) {
			store.createCircleBitmap().recycle();
		}
		if (store.circleMarker != null) {
			store.circleMarker.a();
		}
		if (store.circleMode == 1) {
			if (store.locationFlag == 1) {
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.a(store.latLngOffsetByRadius(
						store.lastLatitude, store.lastLongitude));
				markerOptions.a(com.google.android.gms.maps.model.b.a(store
						.createCircleBitmap()));
				store.circleMarker = store.map.a(markerOptions);
			}
		}
	}
}
