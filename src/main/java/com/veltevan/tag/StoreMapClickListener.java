/*
 * Handles a tap on the store map by reverse-geocoding the tapped point, copying the first
 * address's parts into the Fragment_Store's location fields, and replacing the earlier location
 * and circle markers with one new marker at the tapped point. Finally it posts a MapLabelUpdater,
 * built with this listener, to the UI thread.
 */
package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

class StoreMapClickListener implements GoogleMap.OnMapClickListener {

	final Fragment_Store store;

	StoreMapClickListener(Fragment_Store storeFragment) {
		store = storeFragment;
		}

	@Override
	public void onMapClick(LatLng point) {
		store.locationPickedFlag = 1;
		if (store.createCircleBitmap() != null) {
			store.createCircleBitmap().recycle();
		}
		// Drops the markers from any previous tap so that only the newest search location stays on
		// the map.
		if (store.locationMarker != null) {
			store.locationMarker.remove();
		}
		if (store.circleMarker != null) {
			store.circleMarker.remove();
		}
		String formatted = "";
		Geocoder geocoder;
		List<Address> addresses;
		geocoder = new Geocoder(store.getActivity(), Locale.getDefault());
		try {
			// Asks for at most one result; an empty list makes get(0) throw, and the catch below
			// leaves the store fields unchanged and formatted empty.
			addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
			Address addr = addresses.get(0);
			formatted = addr.getAddressLine(0);
			store.locationAddress = addr.getAddressLine(0);
			// Coordinates come from the geocoded address, not the tapped point, while the marker
			// below uses the tapped point.
			store.latitude = addr.getLatitude();
			store.longitude = addr.getLongitude();
			store.locationCountryName = addr.getCountryName();
			store.locationCountryCode = addr.getCountryCode();
			store.locationAdminArea = addr.getAdminArea();
			store.locationPostalCode = addr.getPostalCode();
			store.locationSubAdminArea = addr.getSubAdminArea();
			store.locationLocality = addr.getLocality();
			store.locationSubThoroughfare = addr.getSubThoroughfare();
			store.searchCountry = addr.getCountryName();
			Toast.makeText(store.getActivity(), formatted, Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			}
		store.map = ((SupportMapFragment) store.getChildFragmentManager()
				.findFragmentById(R.id.map_store)).getMap();
		store.map.getUiSettings().setZoomControlsEnabled(true);
		store.map.getUiSettings().setCompassEnabled(true);
		// Still runs when geocoding fails, so the snippet then ends with an empty address.
		store.locationMarker = store.map.addMarker(new MarkerOptions()
				.position(new LatLng(point.latitude, point.longitude))
				.title("Search Location")
				.snippet("Items located nearby: " + formatted));
		store.locationMarker.showInfoWindow();
		store.getActivity().runOnUiThread(new MapLabelUpdater(this));

		}
	}
