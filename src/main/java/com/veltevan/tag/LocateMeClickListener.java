/*
 * Tap handler for the locate-me button. It moves the map camera to the device's current fix, or
 * shows a toast when no location can be obtained.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocateMeClickListener implements View.OnClickListener
{
	final MapToggleClickListener owner;

	LocateMeClickListener( MapToggleClickListener owner )
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View v)
		{
			LocationTracker tracker=new LocationTracker(owner.activity);
			// When no location can be obtained, the camera stays where it is.
			if(tracker.canGetLocation==false)
			{
				Toast.makeText(owner.activity, "Sorry, your location was not found! \nPlease make sure location services are ON.",Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Refreshes the fix before reading, so the coordinates reflect the tap time rather
				// than when the tracker was built.
				tracker.updateLocation();
				double latitude=tracker.getLatitude();
				double longitude=tracker.getLongitude();      	  
				LatLng coordinate=new LatLng(latitude,longitude);

				owner.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate,12));
			}
			// Runs on both branches, so each tap stops the tracker it created.
			tracker.stopUsingGps();
		}
}
