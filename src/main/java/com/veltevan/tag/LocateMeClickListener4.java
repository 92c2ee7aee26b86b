/*
 * Moves the item map to the device's current position at zoom level 12 when the locate-me button
 * is clicked, or shows a toast asking for location services when no location can be had.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

class LocateMeClickListener4 implements View.OnClickListener {
	final MapToggleListener listener;

	LocateMeClickListener4(MapToggleListener toggleListener) {
		listener = toggleListener;
	}

	@Override
	public void onClick(View v) {
		// A new tracker is made on each click, and stopUsingGps is called after either branch.
		LocationTracker tracker = new LocationTracker(listener.host);
		if (tracker.canGetLocation) {
			tracker.updateLocation();
			listener.host.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory
					.newLatLngZoom(new LatLng(tracker.getLatitude(), tracker.getLongitude()),
							12));
		} else {
			Toast.makeText(
							listener.host,
							"Sorry, your location was not found! \nPlease make sure location services are ON.",
							Toast.LENGTH_SHORT).show();
		}
		tracker.stopUsingGps();

	}
}
