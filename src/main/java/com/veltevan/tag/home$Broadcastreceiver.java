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

public class home$Broadcastreceiver extends BroadcastReceiver
{

    final home fragment;
    final home owner;

    public home$Broadcastreceiver(home homeFragment)
    {
        fragment = homeFragment;
        owner = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.advSearchFlag = 1;
        switch(fragment.advSearchState)
        {
        case 0:
            fragment.advSearchState = 1;
            
            fragment.advSearchStub = (ViewStub)fragment.getActivity().findViewById(R.id.viewstub_store_advsearch);
            
            fragment.advSearchStub.setLayoutResource(R.layout.advance_search_store_viewstub);
            fragment.advSearchStub.inflate();
            
            fragment.locationSearchText = (TextView)fragment.getActivity().findViewById(R.id.tv_location_search_store);
            fragment.locationCheckBox = (CheckBox)fragment.getActivity().findViewById(R.id.chkbx_search_location_store);
            fragment.drawCircleCheckBox = (CheckBox)fragment.getActivity().findViewById(R.id.chkbx_draw_circle_store);
            fragment.radiusEdit = (EditText)fragment.getActivity().findViewById(R.id.et_radius_store);
            fragment.relevanceGroup = (RadioGroup)fragment.getActivity().findViewById(R.id.radiogrp_relavence_store);
            fragment.currentLocationButton = (ImageButton)fragment.getActivity().findViewById(R.id.btn_current_location_store);
            fragment.locationCheckBox.setChecked(true);
            fragment.searchWithoutLocation = 1;
            fragment.currentLocationButton.setOnClickListener(new ReceiverLocateClickListener(this));
            
            fragment.locationCheckBox.setOnCheckedChangeListener(new ReceiverLocationCheckListener(this));
            int i = fragment.relevanceGroup.getCheckedRadioButtonId();
            fragment.selectedRadio = (RadioButton)fragment.getActivity().findViewById(i);
            
            if(fragment.selectedRadio.getText().toString().equalsIgnoreCase("Ascending"))
                fragment.relevanceValue = 1;
            if(fragment.selectedRadio.getText().toString().equalsIgnoreCase("descending"))
                fragment.relevanceValue = 0;
            fragment.drawCircleCheckBox.setOnCheckedChangeListener(new ReceiverDrawCircleCheckListener(this));
            
            fragment.setupMap();
            break;

        case 1:
            fragment.advSearchState = 2;
            fragment.advSearchStub.setVisibility(View.GONE);
            break;

        case 2:
            fragment.advSearchState = 1;
            fragment.advSearchStub.setVisibility(View.VISIBLE);
            break;
        }
	fragment.advSearchFlag = 0;

        fragment.advSearchState = 2;
        fragment.rowOffset = 0;
        fragment.drawCircleCheckBox.setChecked(false);
        fragment.searchWithoutLocation = 1;
        fragment.searchView.setQuery("", false);
        fragment.selectedFilter = 0;
        fragment.storeFilterName = null;
        fragment.lastLatitudeValue = 0.0D;
        fragment.lastLongitudeValue = 0.0D;
        fragment.filterA = null;
        fragment.filterB = null;
        fragment.filterC = null;
        fragment.filterD = null;
        fragment.filterE = null;
        fragment.filterF = null;
        fragment.filterG = null;
        fragment.queryText = null;
        if(fragment.endCircle != null)
            fragment.endCircle.remove();
        if(fragment.startCircle != null)
            fragment.startCircle.remove();

        fragment.radiusEdit.setText("");
        fragment.locationSearchText.setText("");
        fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0.0D, 0.0D), 1.0F));
        fragment.advSearchStub.setVisibility(View.GONE);
        fragment.productItems = new ArrayList();
        fragment.productItems.clear();
        fragment.getActivity().runOnUiThread(new ReceiverAdapterRefreshRunnable(this));
    }
}
