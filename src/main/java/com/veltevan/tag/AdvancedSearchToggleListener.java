/*
 * Drives the advanced-search panel through a three-state cycle kept in owner.advSearchState: 0
 * means not yet inflated, 1 shown, 2 hidden. The first click inflates the ViewStub, shows it and
 * finds its controls. It then attaches the location, locate and draw-circle listeners, reads the
 * relevance order and draws the map. Later clicks only post the hide or reveal runnable.
 */
package com.veltevan.tag;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

class AdvancedSearchToggleListener implements View.OnClickListener {

    final home owner;

    AdvancedSearchToggleListener(home home) {
        owner = home;
    }

    @Override
    public void onClick(View v) {
        // Set before the switch, so it is 1 after any click, whatever the state.
        owner.advSearchFlag = 1;
        switch (owner.advSearchState) {
            case 0: {

                // Inflate the stub (first use of advanced search)

                owner.advSearchState = 1;

                // Only state 0 looks up and inflates the stub; a ViewStub can be inflated once, so
                // later clicks change visibility only.
                owner.advSearchStub = (ViewStub) owner.getActivity().findViewById(
                        R.id.viewstub_store_advsearch);

                owner.advSearchStub
                        .setLayoutResource(R.layout.advance_search_store_viewstub);
                owner.advSearchStub.inflate();
                // onClick runs on the UI thread, so runOnUiThread runs this show runnable at once,
                // before the control lookups below.
                owner.getActivity().runOnUiThread(new AdvancedSearchShowRunnable(this));

                // These views live in the inflated layout, so they can only be found after
                // inflate.
                owner.locationSearchText = (TextView) owner.getActivity().findViewById(
                        R.id.tv_location_search_store);
                // Initialize all controls

                owner.locationCheckBox = (CheckBox) owner.getActivity().findViewById(
                        R.id.chkbx_search_location_store);
                owner.drawCircleCheckBox = (CheckBox) owner.getActivity().findViewById(
                        R.id.chkbx_draw_circle_store);
                owner.radiusEdit = (EditText) owner.getActivity().findViewById(
                        R.id.et_radius_store);
                owner.relevanceGroup = (RadioGroup) owner.getActivity().findViewById(
                        R.id.radiogrp_relavence_store);
                owner.currentLocationButton = (ImageButton) owner.getActivity()
                        .findViewById(R.id.btn_current_location_store);

                // Initialize the checkbox to search in location on default
                owner.locationCheckBox.setChecked(true);
                // The listener is attached after setChecked, so the initial check fires nothing
                // and searchWithoutLocation is set by hand to match.
                owner.searchWithoutLocation = 1;
                owner.currentLocationButton
                        .setOnClickListener(new LocateClickListener(this));

                owner.locationCheckBox
                        .setOnCheckedChangeListener(new LocationCheckListener(this));

                // Read the selected relevance order

                int selectedId = owner.relevanceGroup.getCheckedRadioButtonId();
                // A label of "Ascending" gives relevanceValue 1 and "descending" gives 0, compared
                // ignoring case; any other label leaves the previous value.
                owner.selectedRadio = (RadioButton) owner.getActivity().findViewById(
                        selectedId);
                // Record the value of the radio button
                if (owner.selectedRadio.getText().toString().equalsIgnoreCase("Ascending")) {
                    owner.relevanceValue = 1;
                }
                if (owner.selectedRadio.getText().toString().equalsIgnoreCase("descending")) {
                    owner.relevanceValue = 0;
                }

                // Set on click actions for the controls
                owner.drawCircleCheckBox
                        .setOnCheckedChangeListener(new DrawCircleCheckListener(this));
                owner.setupMap();

                break;
            }
            case 1: {
                // Hide the stub
                owner.advSearchState = 2;
                owner.getActivity().runOnUiThread(new AdvancedSearchHideRunnable(this));

                break;
            }
            // State 2 goes back to 1; a state other than 0, 1 or 2 only sets advSearchFlag.
            case 2: {
                // Reveal the stub
                owner.advSearchState = 1;
                owner.getActivity().runOnUiThread(new AdvancedSearchRevealRunnable(this));

                break;
            }


        }

    }

}
