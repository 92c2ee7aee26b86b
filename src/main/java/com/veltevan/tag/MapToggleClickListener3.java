/*
 * Drives the item-location map as a three-state toggle stored in the activity's mapState. State 0
 * means the map has not been created, 1 means it is shown, and 2 means it is hidden. The first
 * click inflates the map layout from a ViewStub, wires the locate-me button and the scroll-lock
 * touch handler, and marks any saved location. Later clicks only switch the stub between GONE and
 * VISIBLE, and they swap the location icon through runnables posted to the UI thread. While the
 * activity reports no network, a click does nothing.
 */
package com.veltevan.tag;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MapToggleClickListener3 implements View.OnClickListener {
    final edit_product_sell activity;

    MapToggleClickListener3(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isNetworkAvailable()){
            switch (activity.mapState) {
                case 0:
                    // State 0 is passed through only once, because a ViewStub can be inflated a
                    // single time. After that, clicks move between states 1 and 2.
                    activity.mapState = 1;
                    activity.runOnUiThread(new HideMapIconRunnable(this));

                    Toast.makeText(activity, "Tap on map to locate your item.", Toast.LENGTH_SHORT).show();
                    // The stub is kept on the activity, because states 1 and 2 later change its
                    // visibility instead of inflating it again.
                    activity.mapStub = (ViewStub) activity.findViewById(R.id.viewstub_map);
                    activity.mapStub.setLayoutResource(R.layout.fragment_map);

                    activity.mapStub.inflate();
                    activity.mapStub.requestFocus();

                    activity.locateMeButton = (ImageButton)activity.findViewById(R.id.btn_locate_me_fragment_map);

                    activity.locateMeButton.setOnClickListener(new LocateMeClickListener3(this));

                    ScrollView scroll = (ScrollView) activity.findViewById(R.id.scrollview1);
                    ImageView transparentImage = (ImageView) activity.findViewById(R.id.transparent_image);

                    // loadLocation is called before latitude, longitude, their text forms and
                    // addressLine are read below.
                    activity.loadLocation();

                    LatLng center = new LatLng((int) (activity.latitude * 1E6), (int) (activity.longitude * 1E6));

                    activity.map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map1)).getMap();

                    // Both text fields must be non-null. A saved position is marked only when
                    // neither text equals 0.000000, ignoring case. For example, a latitudeText of
                    // 22.300000 with a longitudeText of 0.000000 skips both the camera move and
                    // the marker.
                    if(!activity.latitudeText.equalsIgnoreCase("0.000000")&& !activity.longitudeText.equalsIgnoreCase("0.000000")){
                        LatLng location = new LatLng(
                                activity.latitude,
                                activity.longitude);

                        //zoom to the saved position
                        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 12));

                        activity.marker = activity.map.addMarker(new MarkerOptions().position(location).title("Item Location").snippet("Your item is located at: "+activity.addressLine));
                        activity.marker.showInfoWindow();
                    }
                    //Treat mapView touch as a special case
                    transparentImage.setOnTouchListener(new ScrollLockTouchListener(this, scroll));

                    break;
                case 1:
                    // State 1 goes to 2: the map is hidden and the location icon is restored.
                    activity.mapState = 2;
                    activity.mapStub.setVisibility(View.GONE);

                    // Both branches post a runnable that sets the same change-location drawable,
                    // so the icon ends up the same either way.
                    if(activity.latitudeText != "null" && activity.longitudeText != "null"){
                        activity.runOnUiThread(new ShowMapIconRunnable(this));
                    }

                    else{
                        activity.runOnUiThread(new ShowMapIconFallbackRunnable(this));
                    }

                    break;
                case 2:
                    // State 2 goes back to 1: the already inflated map is shown again, without
                    // reloading the location or adding a marker.
                    activity.mapState = 1;
                    Toast.makeText(activity, "Tap on map to locate your item.", Toast.LENGTH_SHORT).show();
                    activity.runOnUiThread(new HideMapIconOnCloseRunnable(this));
                    activity.mapStub.setVisibility(View.VISIBLE);
                    break;
                // Any other mapState value leaves everything unchanged.
                default:
                    break;
            }
        }
    }
}
