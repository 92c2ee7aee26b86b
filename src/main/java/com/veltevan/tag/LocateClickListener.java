/*
 * Moves the advanced-search map camera to the device's current position when the locate button is
 * pressed, using a new LocationTracker on each click.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocateClickListener implements View.OnClickListener {

    final AdvancedSearchToggleListener owner;

    LocateClickListener(AdvancedSearchToggleListener advancedSearchToggleListener) {
        owner = advancedSearchToggleListener;

    }

    @Override
    public void onClick(View v) {
        // Find the current location and display on map

        LocationTracker tracker = new LocationTracker(owner.owner.getActivity());
        // If no location is available, a toast is shown and the camera stays where it is.
        if (tracker.canGetLocation) {

            tracker.updateLocation();

            // Uses the coordinates refreshed by updateLocation, at zoom level 12.
            owner.owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tracker
                    .getLatitude(), tracker.getLongitude()), 12));

        } else {

            Toast.makeText(owner.owner.getActivity(),
                    "Sorry, your location was not found!\nPlease make sure location "
                            + "services are ON.", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the tracker made for this click is always stopped.
        tracker.stopUsingGps();

    }

}
