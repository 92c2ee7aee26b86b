/*
 * On every map camera change, removes the previous circle marker. When circle mode and
 * locationFlag are both 1, it adds a new marker at the position latLngOffsetByRadius gives for the
 * last known coordinates, using the bitmap from createCircleBitmap as its icon.
 */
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
		if (store.circleMarker != null) {
			store.circleMarker.remove();
		}
		if (store.circleMode == 1) {
			if (store.locationFlag == 1) {
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(store.latLngOffsetByRadius(
						store.lastLatitude, store.lastLongitude));
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(store
						.createCircleBitmap()));
				// Kept so the next camera change can remove it before drawing again.
				store.circleMarker = store.map.addMarker(markerOptions);
			}
		}
	}
}
