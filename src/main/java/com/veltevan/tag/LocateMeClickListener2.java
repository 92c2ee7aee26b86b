package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocateMeClickListener2 implements android.view.View.OnClickListener {

	final MapToggleClickListener2 listener;

	LocateMeClickListener2(MapToggleClickListener2 maptoggleclicklistener) {
		listener = maptoggleclicklistener;
	}

	@Override
	public void onClick(View view) {
		//code to locate current location
		LocationTracker locationtracker = new LocationTracker(listener.activity);
		if(locationtracker.canGetLocation) {
			locationtracker.stopUsingGps();
			listener.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationtracker.getLatitude(), locationtracker.getLongitude()), 12F));
		} else {
			Toast.makeText(listener.activity, "Sorry, your location was not found! \nPlease make sure location services are ON.", 0).show();
			locationtracker.stopUsingGps();
		}
	}
}
