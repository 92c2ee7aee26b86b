/*
 * Reacts to a broadcast by driving the home fragment's advanced-search panel, writing straight
 * into that fragment's fields. A state value picks the step: state 0 inflates the panel from a
 * stub, binds its views and wires listeners, and states 1 and 2 hide or show it. Whichever branch
 * runs, the method then clears search inputs, location fields, map overlays and the product list,
 * and posts a runnable to the UI thread.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class HomeReceiver extends BroadcastReceiver
{

    /**
     * Fragment whose views and search fields this receiver reads and overwrites.
     */
    final home owner;

    public HomeReceiver(home homeFragment)
    {
        owner = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Raised for the duration of the switch below and lowered again right after it.
        owner.advSearchFlag = 1;
        switch(owner.advSearchState)
        {
        // State 0 means the stub is not inflated yet; a ViewStub can be inflated only once, so
        // later calls toggle visibility instead.
        case 0:
            owner.advSearchState = 1;
            
            owner.advSearchStub = (ViewStub)owner.getActivity().findViewById(R.id.viewstub_store_advsearch);
            
            owner.advSearchStub.setLayoutResource(R.layout.advance_search_store_viewstub);
            owner.advSearchStub.inflate();
            
            owner.locationSearchText = (TextView)owner.getActivity().findViewById(R.id.tv_location_search_store);
            owner.locationCheckBox = (CheckBox)owner.getActivity().findViewById(R.id.chkbx_search_location_store);
            owner.drawCircleCheckBox = (CheckBox)owner.getActivity().findViewById(R.id.chkbx_draw_circle_store);
            owner.radiusEdit = (EditText)owner.getActivity().findViewById(R.id.et_radius_store);
            owner.relevanceGroup = (RadioGroup)owner.getActivity().findViewById(R.id.radiogrp_relavence_store);
            owner.currentLocationButton = (ImageButton)owner.getActivity().findViewById(R.id.btn_current_location_store);
            owner.locationCheckBox.setChecked(true);
            owner.searchWithoutLocation = 1;
            owner.currentLocationButton.setOnClickListener(new ReceiverLocateClickListener(this));
            
            owner.locationCheckBox.setOnCheckedChangeListener(new ReceiverLocationCheckListener(this));
            // The checked radio button's label, compared ignoring case, sets relevanceValue:
            // "Ascending" gives 1, "descending" gives 0, any other label keeps the old value.
            int selectedId = owner.relevanceGroup.getCheckedRadioButtonId();
            owner.selectedRadio = (RadioButton)owner.getActivity().findViewById(selectedId);
            
            if(owner.selectedRadio.getText().toString().equalsIgnoreCase("Ascending"))
                owner.relevanceValue = 1;
            if(owner.selectedRadio.getText().toString().equalsIgnoreCase("descending"))
                owner.relevanceValue = 0;
            owner.drawCircleCheckBox.setOnCheckedChangeListener(new ReceiverDrawCircleCheckListener(this));
            
            owner.setupMap();
            break;

        case 1:
            owner.advSearchState = 2;
            owner.advSearchStub.setVisibility(View.GONE);
            break;

        case 2:
            owner.advSearchState = 1;
            owner.advSearchStub.setVisibility(View.VISIBLE);
            break;
        }
	owner.advSearchFlag = 0;

        // This reset follows every branch, so the state always ends at 2 with the panel hidden; a
        // call made in state 2 shows it, then hides it again here.
        owner.advSearchState = 2;
        owner.rowOffset = 0;
        // These views are bound only in the state-0 branch, so that branch must have run on this
        // or an earlier call.
        owner.drawCircleCheckBox.setChecked(false);
        owner.searchWithoutLocation = 1;
        owner.searchView.setQuery("", false);
        owner.selectedFilter = 0;
        owner.storeFilterName = null;
        owner.lastLatitudeValue = 0.0D;
        owner.lastLongitudeValue = 0.0D;
        owner.locationCountryName = null;
        owner.locationCountryCode = null;
        owner.locationAdminArea = null;
        owner.locationPostalCode = null;
        owner.locationSubAdminArea = null;
        owner.locationLocality = null;
        owner.locationSubThoroughfare = null;
        owner.searchCountry = null;
        // Either marker may be null, so each is removed only when present.
        if(owner.locationMarker != null)
            owner.locationMarker.remove();
        if(owner.circleMarker != null)
            owner.circleMarker.remove();

        owner.radiusEdit.setText("");
        owner.locationSearchText.setText("");
        owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0.0D, 0.0D), 1.0F));
        owner.advSearchStub.setVisibility(View.GONE);
        owner.productItems = new ArrayList();
        owner.productItems.clear();
        // runOnUiThread runs the runnable at once when already on the UI thread, otherwise queues
        // it there.
        owner.getActivity().runOnUiThread(new ReceiverAdapterRefreshRunnable(this));
    }
}
