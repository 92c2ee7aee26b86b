/*
 * Centres the store map on the device's last known position at zoom level 12 when the
 * current-location button is tapped, or shows a toast when no position could be read.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class CurrentLocationClickListener implements View.OnClickListener {

	final ViewToggleClickListener outer;

	CurrentLocationClickListener(ViewToggleClickListener toggleListener) {
		outer = toggleListener;
		}

	@Override
	public void onClick(View v) {
		LocationTracker loc = new LocationTracker(outer.store.getActivity());
		if (loc.canGetLocation) {
			loc.updateLocation();
			outer.store.map.moveCamera(CameraUpdateFactory
					.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()),
							12));
		} else {
			Toast.makeText(
					outer.store.getActivity(),
					"Sorry, your location was not found!\nPlease make sure location services are ON.",
					Toast.LENGTH_SHORT).show();
		}
		// Runs on both paths, so the location updates the tracker registered are removed and do
		// not outlive this click.
		loc.stopUsingGps();
	}
	}
