/*
 * Redraws a radius overlay on the Google Map on each camera change. It recycles the bitmap from
 * the activity's circle-bitmap method and removes the old radius marker. It then adds a new one
 * when a circle and a center are both picked.
 */
package com.veltevan.tag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

class RadiusCameraChangeListener implements GoogleMap.OnCameraChangeListener {

    final buy_update_tags activity;

    RadiusCameraChangeListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (activity.createCircleBitmap() != null) {
            activity.createCircleBitmap().recycle();
        } // to remove the bitmap in the memory
        if (activity.radiusMarker != null) {
            activity.radiusMarker.remove();
        }
        // Both flags must equal 1; otherwise the old marker stays removed and nothing is redrawn.
        if (activity.circleDrawn == 1 && activity.centerPicked == 1) {

            MarkerOptions circleOptions = new MarkerOptions();
            circleOptions.position(activity.offsetLatLngByRadius(activity.originLat,
                    activity.originLng));

            circleOptions.icon(BitmapDescriptorFactory.fromBitmap(activity
                    .createCircleBitmap())); // draws the image here
            // Storing the marker in the activity lets the next camera change remove it.
            activity.radiusMarker = activity.map
                    .addMarker(circleOptions);
        }
    }
}
