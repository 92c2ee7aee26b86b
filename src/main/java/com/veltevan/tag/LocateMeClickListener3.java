/*
 * Handles the locate-me button inside the inflated map. It centers the map camera on the device's
 * current coordinates at zoom level 12.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocateMeClickListener3 implements View.OnClickListener {
    final MapToggleClickListener3 listener;

    LocateMeClickListener3(MapToggleClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        LocationTracker tracker = new LocationTracker(listener.activity);
        // A new LocationTracker is created on each click. When it cannot get a location, only a
        // toast is shown and the camera stays where it is.
        if (tracker.canGetLocation == true) {
            tracker.updateLocation();
            double new_latitude = tracker.getLatitude();
            double new_longitude = tracker.getLongitude();

            listener.activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(new_latitude, new_longitude), 12));
        }else{
            Toast.makeText(listener.activity, "Sorry, your location was not found! \nPlease make sure location services are ON.", Toast.LENGTH_SHORT).show();
        }
        // stopUsingGps is called on both paths, after the camera move or after the toast.
        tracker.stopUsingGps();
    }
}
