/*
 * On a map tap, clears the previous circle bitmap and markers and reverse-geocodes the tapped
 * point into the activity's address fields. It then drops a Search Location marker on the point
 * and posts the country name to the status text. Geocoding failures, including an empty result,
 * are only logged. In that case the marker still appears with an empty address snippet, and the
 * address fields and message keep their earlier values.
 */
package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class MapClickGeocodeListener implements GoogleMap.OnMapClickListener {

    final buy_update_tags activity;

    MapClickGeocodeListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) { // called when user presses a location on map

        // Marks the search as location based; ToggleFlagListener writes this same field from its
        // switch.
        activity.locationSearch = 1;
        if (activity.createCircleBitmap() != null) {
            activity.createCircleBitmap().recycle();
        } // to remove the bitmap in the memory
        // Previous markers are removed first so markers from the last tap do not stay on the map.
        if (activity.centerMarker != null) {
            activity.centerMarker.remove();
        }
        if (activity.radiusMarker != null) {
            activity.radiusMarker.remove();
        }

        Geocoder geocoder;
        List<Address> addresses = null;
        // The Geocoder uses the device's default locale, so address lines come back in that
        // language.
        geocoder = new Geocoder(activity, Locale.getDefault());
        String addressText = "";
        try {

            // Asks for at most one address; getFromLocation blocks and throws IOException when no
            // geocoding service can be reached.
            addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            Address address = addresses.get(0);
            addressText = address.getAddressLine(0);
            // These fields copy parts of the first address into the activity; message takes the
            // country name that ShowAddressRunnable later shows.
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
        // The map is fetched from the fragment on every tap and stored back on the activity before
        // the marker is added.
        activity.map = ((SupportMapFragment) activity
                .getSupportFragmentManager().findFragmentById(
                        R.id.map_buy_update_tags)).getMap();

        activity.map.getUiSettings().setZoomControlsEnabled(true);
        activity.map.getUiSettings().setCompassEnabled(true);

        // The marker sits at the tapped point, not at the geocoded coordinates, and its snippet
        // shows the address line, or nothing if geocoding failed.
        activity.centerMarker = activity.map
                .addMarker(new MarkerOptions()
                        .position(new LatLng(point.latitude, point.longitude))
                        .title("Search Location")
                        .snippet("Items located nearby: " + addressText));
        // The info window is opened at once so the snippet shows without a second tap.
        activity.centerMarker.showInfoWindow();

        // Map clicks arrive on the UI thread, where runOnUiThread runs the status update at once.
        activity.runOnUiThread(new ShowAddressRunnable(this));
    }
}
