/*
 * On a map tap, clears the previous circle bitmap and markers and records the tapped point as the
 * search origin. It reverse-geocodes that point into the activity's address fields and adds a
 * circle marker at the position from offsetLatLngByRadius. The status text then shows the address
 * line and the country name. Geocoding failures, including an empty result, are only logged, so
 * the circle still appears and the status shows the address fields left from before.
 */
package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class MapClickMarkerListener implements GoogleMap.OnMapClickListener {

    final buy_update_tags activity;

    MapClickMarkerListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(final LatLng point) { // called when user presses a location on map

        activity.locationSearch = 1;

        if (activity.createCircleBitmap() != null) {
            activity.createCircleBitmap().recycle();
        } // to remove the bitmap in the memory
        if (activity.centerMarker != null) {
            activity.centerMarker.remove();
        }
        if (activity.radiusMarker != null) {
            activity.radiusMarker.remove();
        }

        // The origin holds the raw tapped point and is set before geocoding, so it updates even
        // when geocoding fails.
        activity.centerPicked = 1;
        activity.originLat = point.latitude;
        activity.originLng = point.longitude;

        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(activity, Locale.getDefault());
        try {

            addresses = geocoder.getFromLocation(point.latitude,
                    point.longitude, 1);
            Address address = addresses.get(0);
            String addressText = address.getAddressLine(0);
            activity.addLine = address.getAddressLine(0);
            activity.latitude = address.getLatitude();
            activity.longitude = address.getLongitude();
            activity.countryName = address.getCountryName();
            activity.countryCode = address.getCountryCode();
            activity.adminArea = address.getAdminArea();
            activity.postalCode = address.getPostalCode();
            activity.subAdminArea = address.getSubAdminArea();
            activity.locality = address.getLocality();
            activity.subThoroughFare = address.getSubThoroughfare();
            activity.message = address.getCountryName();

            Toast.makeText(activity, addressText, Toast.LENGTH_SHORT)
                    .show();

        } catch (Exception e) { // also no address found (empty list)
            e.printStackTrace();
        }

        MarkerOptions circleOptions = new MarkerOptions();
        // The circle marker is positioned by offsetLatLngByRadius from the tapped point, not from
        // the geocoded address.
        circleOptions.position(activity.offsetLatLngByRadius(point.latitude, point.longitude));

        circleOptions.icon(BitmapDescriptorFactory.fromBitmap(activity.createCircleBitmap())); // draws the image here
        // Unlike the geocode listener, no centerMarker is added here; only radiusMarker is kept,
        // so the next tap can remove it.
        activity.radiusMarker = activity.map.addMarker(circleOptions);

        // Posts the address line and the country name to the status text; after a failed geocode
        // these are whatever the previous tap left.
        activity.runOnUiThread(new ShowCoordinatesRunnable(this));
    }
}
