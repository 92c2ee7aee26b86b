package com.veltevan.tag;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

class CameraIdleMarkerListener implements com.google.android.gms.maps.g {

    final buy_update_tags activity;

    CameraIdleMarkerListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void a(CameraPosition position) {
        if (activity.createCircleBitmap() != null) {
            activity.createCircleBitmap().recycle();
        } // to remove the bitmap in the memory
        if (activity.radiusMarker != null) {
            activity.radiusMarker.a();
        }
        if (activity.circleDrawn == 1 && activity.centerPicked == 1) {

            MarkerOptions latLngRad = new MarkerOptions();
            latLngRad.a(activity.offsetLatLngByRadius(activity.originLat,
                    activity.originLng));

            latLngRad.a(com.google.android.gms.maps.model.b.a(activity
                    .createCircleBitmap())); // draws the image here
            activity.radiusMarker = activity.map
                    .a(latLngRad);
        }
    }
}
