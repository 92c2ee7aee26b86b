package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

/**
 * Map tap in circle mode (Fragment_Store): remembers the point, geocodes it into the fragment's
 * fields and draws the circle marker around it.
 */
class MapClickListener implements com.google.android.gms.maps.h {

	final Fragment_Store fragment;

	MapClickListener(Fragment_Store fs) {
		fragment = fs;
	}

	@Override
	public void a(LatLng point) {
		fragment.locationFlag = 1;
		fragment.lastLatitude = point.b;
		fragment.lastLongitude = point.c;
		if (fragment.circleMarker != null) {
			fragment.circleMarker.a();
		}
		if (fragment.locationMarker != null) {
			fragment.locationMarker.a();
		}
		Geocoder geocoder = new Geocoder(fragment.getActivity(), Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocation(point.b, point.c, 1);
			Address addr = addresses.get(0);
			fragment.locationAddress = addr.getAddressLine(0);
			fragment.latitude = addr.getLatitude();
			fragment.longitude = addr.getLongitude();
			fragment.locationCountryName = addr.getCountryName();
			fragment.locationCountryCode = addr.getCountryCode();
			fragment.locationAdminArea = addr.getAdminArea();
			fragment.locationPostalCode = addr.getPostalCode();
			fragment.locationSubAdminArea = addr.getSubAdminArea();
			fragment.locationLocality = addr.getLocality();
			fragment.locationSubThoroughfare = addr.getSubThoroughfare();
			fragment.searchCountry = addr.getCountryName();
			Toast.makeText(fragment.getActivity(), fragment.locationAddress, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
		fragment.circleMarker = fragment.map.a(new MarkerOptions()
				.a(fragment.latLngOffsetByRadius(point.b, point.c))
				.a(com.google.android.gms.maps.model.b.a(fragment.createCircleBitmap())));
		fragment.getActivity().runOnUiThread(new MapUpdateRunnable(this));
	}
}
