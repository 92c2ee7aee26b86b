/*
 * Handles a tap on the item map. It reverse-geocodes the tapped point, copies the first result's
 * address parts and coordinates onto the add-item form, and shows the address in a toast. It then
 * replaces the form's marker with a new one at the tapped point, showing that address in its info
 * window. locationStatus is set to 1 on every tap, whether or not geocoding succeeds.
 */
package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

	class MapLocationCallback implements GoogleMap.OnMapClickListener {
	final sell_add_new_item host;
	MapLocationCallback(sell_add_new_item activity) {
		host = activity;
	}
	@Override
	public void onMapClick(LatLng point) {
		String address = "";
		host.locationStatus = 1;
		// The old marker is removed first so repeated taps do not leave earlier markers behind.
		if (host.mapMarker != null) {
			host.mapMarker.remove();
		}
		Geocoder coder = new Geocoder(host, Locale.getDefault());
		List<Address> addresses;
		try {
			addresses = coder.getFromLocation(point.latitude, point.longitude, 1);
			// With no result, address stays empty and the form's fields keep their earlier values,
			// but the toast and marker still follow.
			if (addresses.size() > 0) {
				// getMaxAddressLineIndex is the last index, not a count, hence <=. It is -1 when
				// there are no lines, which skips the loop. Two lines give "line0\nline1\n".
				for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
					address += addresses.get(0).getAddressLine(i) + "\n";
				}
				Address locationAddress = coder.getFromLocation(point.latitude,
						point.longitude, 1).get(0);
				host.addressLine = locationAddress.getAddressLine(0);
				// The stored coordinates come from the geocoded address, which can differ from the
				// tapped point used for the marker.
				host.latitude = locationAddress.getLatitude();
				host.longitude = locationAddress.getLongitude();
				host.countryName = locationAddress.getCountryName();
				host.countryCode = locationAddress.getCountryCode();
				host.adminArea = locationAddress.getAdminArea();
				host.postalCode = locationAddress.getPostalCode();
				host.subadminArea = locationAddress.getSubAdminArea();
				host.locality = locationAddress.getLocality();
				host.subThoroughfare = locationAddress.getSubThoroughfare();

			}

			Toast.makeText(host, address,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// If the lookup throws IOException, nothing is copied and no toast is shown; the
			// marker is still placed with an empty address.
			e.printStackTrace();
		}

		host.googleMap = ((MapFragment) host.getFragmentManager()
				.findFragmentById(R.id.map1)).getMap();
		host.googleMap.getUiSettings().setZoomControlsEnabled(true);
		host.googleMap.getUiSettings().setCompassEnabled(true);
		host.mapMarker = host.googleMap

				.addMarker(new MarkerOptions()
						.position(
								new LatLng(point.latitude, point.longitude))
						.title("Item Location")
						.snippet("Your item is located at: "
								+ address));
		host.mapMarker.showInfoWindow();
	}
}
