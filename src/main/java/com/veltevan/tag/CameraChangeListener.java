package com.veltevan.tag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * On every camera move, redraws the circle marker at the last tapped point so it follows the
 * new projection.
 */
class CameraChangeListener implements GoogleMap.OnCameraChangeListener {

    final home fragment;

    CameraChangeListener(home fragment){this.fragment=fragment;}

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // createCircleBitmap is called both to check and to recycle, so the bitmap that is
        // recycled may be a different one.
        if(fragment.createCircleBitmap()!=null){
            fragment.createCircleBitmap().recycle();
        }
        if(fragment.circleMarker!=null){
            fragment.circleMarker.remove();
        }
        // A circle is drawn only once both flags are 1; a map tap sets locationFlag to 1.
        if(fragment.drawCircleFlag==1 && fragment.locationFlag==1){

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(fragment.latLngOffsetByRadius(fragment.lastLatitude, fragment.lastLongitude));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(fragment.createCircleBitmap()));
            fragment.circleMarker = fragment.googleMap.addMarker(markerOptions);

        }
    }
}
