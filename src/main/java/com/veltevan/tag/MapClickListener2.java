/*
 * On a map tap, it reverse-geocodes the tapped point, copies the first address's fields into the
 * home fragment's location and filter fields, and puts a titled marker at the tapped point. Any
 * previous location marker and circle marker are removed first, and the circle is not redrawn
 * here. The address text is then written into locationSearchText through
 * UpdateLocationTextRunnable on the UI thread. Unlike the circle tap handler, this one leaves
 * locationFlag and lastLatitude and lastLongitude unchanged, so CameraChangeListener's redraw
 * condition is not affected by this tap.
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

class MapClickListener2 implements GoogleMap.OnMapClickListener {

    final home fragment;

    MapClickListener2(home fragment){this.fragment=fragment;}

    @Override
    public void onMapClick(LatLng point) {

        // Marks the tapped location as the active filter before the lookup runs, so the filter
        // stays selected even if geocoding fails.
        fragment.selectedFilter=1;
        // createCircleBitmap is called once for the null check and again for recycle.
        if(fragment.createCircleBitmap()!=null){
            fragment.createCircleBitmap().recycle();
        }
        if(fragment.locationMarker!=null){
            fragment.locationMarker.remove();
        }
        // The old circle marker is removed and not replaced, so after this tap only the new
        // location marker is shown.
        if(fragment.circleMarker!=null){
            fragment.circleMarker.remove();
        }

        Geocoder geocoder;
        Address address = null;
        List<Address> addresses = null;
        geocoder = new Geocoder(fragment.getActivity(), Locale.getDefault());
        // Starts as "" so that, if the lookup fails, the marker snippet reads just "Items located
        // nearby: " with nothing after it.
        String addressText="";
        try {
            // At most one result is requested. An empty list throws at get(0), and that exception
            // is caught like a failed lookup. In that case the fragment fields keep their values
            // from an earlier tap, and no toast appears.
            addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            address = addresses.get(0);
            addressText = address.getAddressLine(0);
            fragment.storeFilterName=addresses.get(0).getAddressLine(0);
            // These hold the geocoded address's own coordinates, which can differ from the tapped
            // point that the marker uses.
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

        catch(Exception e){

        }

        // The map is fetched again from the child fragment with id map_store, and zoom and compass
        // controls are enabled each time, before the marker is added.
        fragment.googleMap = ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map_store)).getMap();
        fragment.googleMap.getUiSettings().setZoomControlsEnabled(true);
        fragment.googleMap.getUiSettings().setCompassEnabled(true);
        // The marker is placed at the raw tapped coordinates. Its snippet contains the address
        // line, or nothing after the prefix if the lookup failed.
        fragment.locationMarker=fragment.googleMap.addMarker(new MarkerOptions().position(new LatLng(point.latitude, point.longitude)).title("Search Location").snippet("Items located nearby: "+addressText));
        fragment.locationMarker.showInfoWindow();
        // The text is built from storeFilterName and locationCountryName, so after a failed lookup
        // it shows the values from the last successful one.
        fragment.getActivity().runOnUiThread(new UpdateLocationTextRunnable(this));

    }
}
