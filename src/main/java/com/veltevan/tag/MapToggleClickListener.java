/*
 * Handles taps on the location button by driving the map panel through the activity's mapState.
 * The first tap inflates the map stub, finds the controls inside it, attaches the limit-search,
 * locate-me, whole-country and overlay touch listeners, and calls initMap. Later taps only hide or
 * re-show the inflated view. Each branch posts an icon runnable to swap the button image and may
 * change searchType.
 */
package com.veltevan.tag;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Cycles mapState 0 to 1 to 2 to 1. Only the first tap inflates the stub and wires the map
 * controls.
 */
class MapToggleClickListener implements View.OnClickListener
{
	final buy_insert_tags activity;

	MapToggleClickListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (activity.mapState) {


		// Inflate and show the map
		case 0:

			// The state is advanced before inflating, so the next tap takes the hide branch. A
			// ViewStub can be inflated only once.
			activity.mapState=1;
			activity.runOnUiThread(new CancelIconRunnable(this));
			Toast.makeText(activity,"Tap on map to identify search location",Toast.LENGTH_SHORT)
			.show();

			activity.mapStub=(ViewStub)activity.findViewById(R.id.viewstub_buy_insert_tag_map);
			activity.mapStub.setLayoutResource(R.layout.fragment_map_insert_tag);
			activity.mapStub.inflate();
			activity.mapStub.requestFocus();

			// These controls live in the inflated layout, so they can be found only after inflate.
			activity.locateMeButton=(ImageButton)activity.findViewById(R.id.btn_locateme_insert_tag);
			activity.radiusEdit=(EditText)activity.findViewById(R.id.et_radius_frag_map_buy_insert_tag);

			activity.limitSearchCheckBox=(CheckBox)activity.findViewById(R.id.chkbx_limit_search_location_buy_insert_tag);

			activity.limitSearchCheckBox.setOnCheckedChangeListener(new LimitSearchCheckListener( this ));

			activity.locateMeButton.setOnClickListener(new LocateMeClickListener( this ));

			activity.wholeCountryCheckBox=(CheckBox)activity.findViewById(R.id.int_cb_whole_country);
			activity.statusText=(TextView)activity.findViewById(R.id.int_tv_country_buy_insert_tag);
			activity.wholeCountryCheckBox.setOnCheckedChangeListener(new WholeCountryCheckListener( this ));

			// The transparent overlay sits above the map, and MapTouchListener uses it to stop the
			// enclosing scroll view from taking over map gestures.
			final ScrollView scrollView=(ScrollView)activity.findViewById(R.id.scrollview_buy_insert_tag);
			final ImageView transparentImage=(ImageView)activity.findViewById(R.id.transparent_image);

			// The map fragment comes from the layout just inflated, so this lookup must follow
			// inflate.
			activity.initMap();	
			activity.map=((SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.map_buy_insert_tags)).getMap();
			transparentImage.setOnTouchListener(new MapTouchListener( this, scrollView ));

			break;

			// Hide the map
		case 1:

			activity.mapState=2;
			// GONE keeps the inflated views and their listeners for the next show; searchType
			// returns to 0 while the map is hidden.
			activity.mapStub.setVisibility(View.GONE);
			activity.searchType=0;
			activity.runOnUiThread(new ChangeIconRunnable(this));

			break;

			// Show the map again
		case 2:
			activity.mapState=1;
			// A picked point restores searchType 1; both coordinates must be non-zero. A point
			// exactly on the equator or the prime meridian counts as no selection.
			if(activity.selectedLat!=0 && activity.selectedLng!=0)
			{
				activity.searchType=1;
			}
			else
			{		
				activity.searchType=0;
			}        	  
			Toast.makeText(activity, "Tap on Map to locate your item.",Toast. LENGTH_SHORT).show();
			activity.runOnUiThread(new CancelIconResetRunnable(this));
			activity.mapStub.setVisibility(View.VISIBLE);
			break;


		// Any other mapState value ignores the tap.
		default:

			break;
		}
	}
}
