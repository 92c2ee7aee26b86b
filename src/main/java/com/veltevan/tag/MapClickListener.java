package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

/**
 * Map tap in circle mode (Fragment_Store): remembers the point, geocodes it into the fragment's
 * fields and draws the circle marker around it.
 */
class MapClickListener implements GoogleMap.OnMapClickListener {

	final Fragment_Store fragment;

	MapClickListener(Fragment_Store storeFragment) {
		fragment = storeFragment;
	}

	@Override
	public void onMapClick(LatLng point) {
		fragment.locationFlag = 1;
		fragment.lastLatitude = point.latitude;
		fragment.lastLongitude = point.longitude;
		if (fragment.circleMarker != null) {
			fragment.circleMarker.remove();
		}
		if (fragment.locationMarker != null) {
			fragment.locationMarker.remove();
		}
		Geocoder geocoder = new Geocoder(fragment.getActivity(), Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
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
		fragment.circleMarker = fragment.map.addMarker(new MarkerOptions()
				.position(fragment.latLngOffsetByRadius(point.latitude, point.longitude))
				.icon(BitmapDescriptorFactory.fromBitmap(fragment.createCircleBitmap())));
		fragment.getActivity().runOnUiThread(new MapUpdateRunnable(this));
	}
}
