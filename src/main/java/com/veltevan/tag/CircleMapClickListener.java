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
 * Map tap handler: remembers the point, geocodes it into the filter fields and draws the circle
 * marker.
 */
class CircleMapClickListener implements GoogleMap.OnMapClickListener {

    final home fragment;
    CircleMapClickListener(home fragment){this.fragment=fragment;}

    @Override
    public void onMapClick(LatLng point) {

        fragment.selectedFilter=1;
        if(fragment.createCircleBitmap()!=null){
            fragment.createCircleBitmap().recycle();
        }
        if(fragment.locationMarker!=null){
            fragment.locationMarker.remove();
        }
        if(fragment.circleMarker!=null){
            fragment.circleMarker.remove();
        }

        // Set before geocoding, so CameraChangeListener redraws the circle here even if the lookup
        // fails.
        fragment.locationFlag=1;
        fragment.lastLatitude=point.latitude;
        fragment.lastLongitude=point.longitude;
        Geocoder geocoder;
        Address address=null;

        List<Address> addresses = null;
        geocoder = new Geocoder(fragment.getActivity(), Locale.getDefault());
        try {
            // A point without an address gives an empty list, which throws at get(0); it is caught
            // like a failed lookup, so the marker is still drawn at the tapped point.
            addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            address = addresses.get(0);
            String addressText = address.getAddressLine(0);
            fragment.storeFilterName=addresses.get(0).getAddressLine(0);
            fragment.lastLatitudeValue=addresses.get(0).getLatitude();
            fragment.lastLongitudeValue=addresses.get(0).getLongitude();
            fragment.locationCountryName=addresses.get(0).getCountryName();
            fragment.locationCountryCode=addresses.get(0).getCountryCode();
            fragment.locationAdminArea=addresses.get(0).getAdminArea();
            fragment.locationPostalCode=addresses.get(0).getPostalCode();
            fragment.locationSubAdminArea=addresses.get(0).getSubAdminArea();
            fragment.locationLocality=addresses.get(0).getLocality();
            fragment.locationSubThoroughfare=addresses.get(0).getSubThoroughfare();
            fragment.searchCountry=addresses.get(0).getCountryName();
            Toast.makeText(fragment.getActivity(),addressText, Toast.LENGTH_SHORT).show();
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        // The marker goes at latLngOffsetByRadius of the raw point, not at the geocoded coordinates.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(fragment.latLngOffsetByRadius(point.latitude, point.longitude));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(fragment.createCircleBitmap()));
        fragment.circleMarker = fragment.googleMap.addMarker(markerOptions);

        fragment.getActivity().runOnUiThread(new UpdateAddressTextRunnable(this));
    }
}
