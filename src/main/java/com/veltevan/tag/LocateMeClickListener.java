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
			// A new tracker is made on every tap. When it cannot get a location, a toast is shown
			// and the camera stays put.
			LocationTracker locationTracker21=new LocationTracker(owner.activity);
			if(locationTracker21.canGetLocation==false)
			{
				Toast.makeText(owner.activity, "Sorry, your location was not found! \nPlease make sure location services are ON.",Toast.LENGTH_SHORT).show();
			}
			else
			{
				locationTracker21.updateLocation();
				double latitude21=locationTracker21.getLatitude();
				double longitude21=locationTracker21.getLongitude();      	  
				LatLng coordinate21=new LatLng(latitude21,longitude21);

				// Moves the camera to the current position at zoom level 12.
				owner.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate21,12));
			}
			locationTracker21.stopUsingGps();
		}
}
