/*
 * Click handler that steps the map panel of buy_update_tags through the activity's mapState field.
 * The first click, in state 0, inflates the panel's stub, finds its controls and sets their
 * starting values from the activity's intent extras and fields. It also attaches the radius,
 * locate-me, whole-country and touch listeners, and places a marker when coordinates exist. Later
 * clicks alternate between state 1, with the panel shown, and state 2, with it hidden, updating
 * locationSearch and the location button icon. Any other state value is ignored.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MapToggleClickListener2 implements android.view.View.OnClickListener {
    /**
     * The activity whose fields hold the state read and written here and by the listeners and
     * runnables created below.
     */
    final buy_update_tags activity;
    /**
     * Coordinate text given at construction; it is used only to decide whether to place the start
     * marker, by comparison with "0.000000".
     */
    private final String lat, lng;

    MapToggleClickListener2(buy_update_tags tagsActivity, String latText, String lngText) {
        activity = tagsActivity;
        lat = latText;
        lng = lngText;
    }

    @Override
    public void onClick(View view) {
        switch(activity.mapState) {
        

        default:
            break;

        // No shown branch sets mapState back to 0, so this setup, including the one-shot stub
        // inflate, runs once; later clicks only toggle the panel's visibility.
        case 0:
            activity.mapState = 1;
            activity.runOnUiThread(new ResetLocationIconRunnable(this));
            Toast.makeText(activity, "Tap on map to identify search location.", Toast.LENGTH_SHORT).show();
            activity.layoutStub.inflate();
            activity.layoutStub.requestFocus();
            // These lookups come after inflate because the controls belong to the stub's layout.
            activity.locateMeButton = (ImageButton)activity.findViewById(R.id.iut_btn_locateme_map_update_tag);
            activity.radiusEdit = (EditText)activity.findViewById(R.id.et_radius_frag_map_buy_update_tag);
            activity.circleCheckBox = (CheckBox)activity.findViewById(R.id.chkbx_limit_search_location_buy_update_tag);
            // A circleDrawn of 1 checks the limit box and 0 clears it; any other value leaves the
            // box and the radius text untouched.
            if(activity.circleDrawn == 1) {
                activity.circleCheckBox.setChecked(true);
                // search_distance is scaled by 1000 before display, so "5" becomes 5000; a missing
                // or non-numeric extra makes parseInt throw and aborts the rest of this setup.
                int radius = Integer.parseInt(activity.intentExtras.getString("search_distance")) * 1000;
                activity.runOnUiThread(new RadiusTextOnRunnable(this, radius));
            }
            if(activity.circleDrawn == 0) {
                activity.circleCheckBox.setChecked(false);
                int radius = Integer.parseInt(activity.intentExtras.getString("search_distance")) * 1000;
                activity.runOnUiThread(new RadiusTextOffRunnable(this, radius));
            }
            // The listeners are attached after the initial setChecked calls, so those calls do not
            // reach setupMap through LimitSearchCheckListener2.
            activity.circleCheckBox.setOnCheckedChangeListener(new LimitSearchCheckListener2(this));
            activity.locateMeButton.setOnClickListener(new LocateMeClickListener2(this));
            activity.statusText = (TextView)activity.findViewById(R.id.iut_tv_country);
            activity.wholeCountryCheckBox = (CheckBox)activity.findViewById(R.id.iut_cb_whole_country);
            activity.statusText.setText(activity.countryName);
            // Only the value "1", in any case, checks the box; otherwise it keeps its layout
            // default. Its listener is attached afterwards for the same reason as above.
            if(activity.searchWholeCountry.equalsIgnoreCase("1"))
                activity.wholeCountryCheckBox.setChecked(true);
            activity.wholeCountryCheckBox.setOnCheckedChangeListener(new CheckedFlagListener(this));
            activity.scrollView = (ScrollView)activity.findViewById(R.id.scrollview);
            ImageView transparentImage = (ImageView)activity.findViewById(R.id.transparent_image);
            // The marker is skipped when either coordinate text is exactly "0.000000". When
            // placed, it uses the activity's numeric latitude and longitude at zoom 5, not these
            // strings.
            if(!lat.equalsIgnoreCase("0.000000") && !lng.equalsIgnoreCase("0.000000")) {
                activity.map = ((SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.map_buy_update_tags)).getMap();
                activity.centerMarker = activity.map.addMarker((new MarkerOptions()).position(new LatLng(activity.latitude, activity.longitude)).title("Search Location").snippet((new StringBuilder("Items located nearby: ")).append(activity.addLine).toString()));
                activity.centerMarker.showInfoWindow();
                activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.latitude, activity.longitude), 5F));
            }
            activity.setupMap();
            transparentImage.setOnTouchListener(new ScrollInterceptTouchListener(this));
           
            break;

        // Hiding the panel also turns location search off.
        case 1:
            activity.mapState = 2;
            activity.layoutStub.setVisibility(View.GONE);
            activity.locationSearch = 0;
            activity.runOnUiThread(new ShowChangeLocationIconRunnable(this));
            break;

        case 2:
            activity.mapState = 1;
            // Location search is re-enabled only when both stored coordinates are nonzero; for
            // example, a latitude of 0.0 with any longitude gives 0.
            if(activity.latitude != 0.0D && activity.longitude != 0.0D)
                activity.locationSearch = 1;
            else
                activity.locationSearch = 0;
            Toast.makeText(activity, "Tap on map to locate your item.", Toast.LENGTH_SHORT).show();
            activity.runOnUiThread(new ShowCancelLocationIconRunnable(this));
            activity.layoutStub.setVisibility(View.VISIBLE);
            break;
        }
    }
}
