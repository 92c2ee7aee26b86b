/*
 * Turns a tap on the map into the item's location. It reverse-geocodes the tapped point, copies
 * the parts of the first address into the edit activity's location fields, and shows the full
 * address text in a toast. It then replaces the previous marker with a new one at the tapped
 * point. The activity's map, marker, latitude, longitude and addressLine fields are shared with
 * the map toggle listener, which reads them when it opens the map.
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

class MapClickGeocodeListener2 implements GoogleMap.OnMapClickListener {
    final edit_product_sell activity;

    MapClickGeocodeListener2(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        String new_address= "";
        // The previous marker, whether it came from an earlier tap or from the saved position, is
        // removed before a new one is added.
        if (activity.marker != null) {
            activity.marker.remove();
        }
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(activity, Locale.getDefault());

        try {
            // At most one result is requested. An empty list leaves the activity's fields
            // untouched, and the toast then shows an empty string.
            addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            if(addresses.size()>0){
                for (int i=0; i<=addresses.get(0).getMaxAddressLineIndex(); i++){
                    new_address += addresses.get(0).getAddressLine(i) + "\n";// Here you will get whole address in string.

                    //look up the clicked point again for its address details
                    Address address = geocoder.getFromLocation(point.latitude, point.longitude, 1).get(0);
                    // Each pass repeats the lookup and writes the same fields from the first
                    // result, so the values left afterwards are the ones from the last pass.
                    activity.addressLine= address.getAddressLine(0);

                    // Latitude and longitude come from the geocoded address, not from the tapped
                    // point, so they can differ from where the marker is placed.
                    activity.latitude = address.getLatitude();
                    activity.longitude = address.getLongitude();
                    activity.countryName = address.getCountryName();
                    activity.countryCode = address.getCountryCode();
                    // Area Name
                    activity.adminArea = address.getAdminArea();
                    //postal code
                    activity.postalCode = address.getPostalCode();
                    // District Name
                    activity.subAdminArea = address.getSubAdminArea();
                    activity.locality = address.getLocality();

                    activity.subThoroughfare = address.getSubThoroughfare();
                }

            }

            Toast.makeText(activity, new_address, Toast.LENGTH_SHORT).show();

        } catch (IOException e) {}

        // This runs whether or not geocoding succeeded. After an IOException, the marker is still
        // placed, and its snippet ends with an empty address.
        activity.map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map1)).getMap();
        activity.map.getUiSettings().setZoomControlsEnabled(true);
        activity.map.getUiSettings().setCompassEnabled(true);
        activity.marker = activity.map.addMarker(new MarkerOptions().position(new LatLng(point.latitude, point.longitude)).title("Item Location").snippet("Your item is located at: "+new_address));

        // Opens the new marker's title and snippet right away, so the user does not have to tap
        // the marker.
        activity.marker.showInfoWindow();


    }
}
