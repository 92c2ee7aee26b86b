package com.veltevan.tag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

class MapCameraListener implements GoogleMap.OnCameraChangeListener {
	final Fragment_Store store;

	MapCameraListener(Fragment_Store storeFragment) {
		store = storeFragment;
		}

	@Override
	public void onCameraChange(CameraPosition position) {
		if (store.createCircleBitmap() != null) {
			store.createCircleBitmap().recycle();
		}
		if (store.storeMarker != null) {
			store.storeMarker.remove();
		}
		if (store.circleMode == 1) {
			if (store.mapMode == 1) {
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(store.latLngOffsetByRadius(
						store.offsetLatitude, store.offsetLongitude));
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(store
						.createCircleBitmap()));
				store.storeMarker = store.map.addMarker(markerOptions);
			}
		}
	}
}
