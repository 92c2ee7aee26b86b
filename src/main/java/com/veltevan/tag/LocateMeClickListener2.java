/*
 * On click, creates a LocationTracker for the activity. If it reports a location, GPS use is
 * stopped and the map camera moves to that point at zoom 12; otherwise a toast asks the user to
 * turn location services on. Both branches call stopUsingGps before returning.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocateMeClickListener2 implements android.view.View.OnClickListener {

	final MapToggleClickListener2 listener;

	LocateMeClickListener2(MapToggleClickListener2 toggleListener) {
		listener = toggleListener;
	}

	@Override
	public void onClick(View view) {
		//code to locate current location
		LocationTracker tracker = new LocationTracker(listener.activity);
		if(tracker.canGetLocation) {
			tracker.stopUsingGps();
			listener.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tracker.getLatitude(), tracker.getLongitude()), 12F));
		} else {
			Toast.makeText(listener.activity, "Sorry, your location was not found! \nPlease make sure location services are ON.", Toast.LENGTH_SHORT).show();
			tracker.stopUsingGps();
		}
	}
}
