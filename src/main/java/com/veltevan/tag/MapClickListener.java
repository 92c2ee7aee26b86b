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
		fragment.mapMode = 1;
		fragment.offsetLatitude = point.latitude;
		fragment.offsetLongitude = point.longitude;
		if (fragment.storeMarker != null) {
			fragment.storeMarker.remove();
		}
		if (fragment.userMarker != null) {
			fragment.userMarker.remove();
		}
		Geocoder geocoder = new Geocoder(fragment.getActivity(), Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
			Address addr = addresses.get(0);
			fragment.imagePath = addr.getAddressLine(0);
			fragment.latitude = addr.getLatitude();
			fragment.longitude = addr.getLongitude();
			fragment.timestampValue = addr.getCountryName();
			fragment.extraValueL = addr.getCountryCode();
			fragment.extraValueM = addr.getAdminArea();
			fragment.extraValueN = addr.getPostalCode();
			fragment.extraValueO = addr.getSubAdminArea();
			fragment.extraValueP = addr.getLocality();
			fragment.extraValueQ = addr.getSubThoroughfare();
			fragment.searchText = addr.getCountryName();
			Toast.makeText(fragment.getActivity(), fragment.imagePath, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
		fragment.storeMarker = fragment.map.addMarker(new MarkerOptions()
				.position(fragment.latLngOffsetByRadius(point.latitude, point.longitude))
				.icon(BitmapDescriptorFactory.fromBitmap(fragment.createCircleBitmap())));
		fragment.getActivity().runOnUiThread(new MapUpdateRunnable(this));
	}
}
