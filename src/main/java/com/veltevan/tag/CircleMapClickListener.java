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
        if(fragment.endCircle!=null){
            fragment.endCircle.remove();
        }
        if(fragment.startCircle!=null){
            fragment.startCircle.remove();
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
            fragment.filterA=addresses.get(0).getCountryName();
            fragment.filterB=addresses.get(0).getCountryCode();
            fragment.filterC=addresses.get(0).getAdminArea();
            fragment.filterD=addresses.get(0).getPostalCode();
            fragment.filterE=addresses.get(0).getSubAdminArea();
            fragment.filterF=addresses.get(0).getLocality();
            fragment.filterG=addresses.get(0).getSubThoroughfare();
            fragment.queryText=addresses.get(0).getCountryName();
            Toast.makeText(fragment.getActivity(),addressText, Toast.LENGTH_SHORT).show();
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        // The marker goes at latLngToPoint of the raw point, not at the geocoded coordinates.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(fragment.latLngToPoint(point.latitude, point.longitude));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(fragment.createCircleBitmap()));
        fragment.startCircle = fragment.googleMap.addMarker(markerOptions);

        fragment.getActivity().runOnUiThread(new UpdateAddressTextRunnable(this));
    }
}
