package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

class MapReadyListener implements com.google.android.gms.maps.h {

	final Fragment_Store store;

	MapReadyListener(Fragment_Store fs) {
		store = fs;
		}

	@Override
	public void a(LatLng point) {
		store.locationPickedFlag = 1;
		if (store.createCircleBitmap() != null) {
			store.createCircleBitmap().recycle();
		}
		if (store.locationMarker != null) {
			store.locationMarker.a();
		}
		if (store.circleMarker != null) {
			store.circleMarker.a();
		}
		String formatted = "";
		Geocoder geocoder;
		List<Address> addresses;
		geocoder = new Geocoder(store.getActivity(), Locale.getDefault());
		try {
			addresses = geocoder.getFromLocation(point.b, point.c, 1);
			Address addr = addresses.get(0);
			formatted = addr.getAddressLine(0);
			store.locationAddress = addr.getAddressLine(0);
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
				.findFragmentById(R.id.map_store)).b();
		store.map.b().a(true);
		store.map.b().b(true);
		store.locationMarker = store.map.a(new MarkerOptions()
				.a(new LatLng(point.b, point.c))
				.a("Search Location")
				.b("Items located nearby: " + formatted));
		store.locationMarker.b();
		store.getActivity().runOnUiThread(new MapLabelUpdater(this));

		}
	}
