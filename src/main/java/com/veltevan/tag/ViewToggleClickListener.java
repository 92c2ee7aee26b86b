/*
 * Toggles the advanced-search panel through three states in advSearchState: 0 before the panel
 * exists, 1 shown and 2 hidden. The first tap inflates the panel from its ViewStub and stores its
 * views in the fragment. It also wires the checkbox and location-button listeners, takes the
 * initial sort order and redraws the map. Later taps only flip visibility between shown and
 * hidden. Every tap sets advancedSearch to 1, so SearchTask2 reads the panel's filters from then
 * on.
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

class ViewToggleClickListener implements View.OnClickListener {
	final Fragment_Store store;

	ViewToggleClickListener(Fragment_Store storeFragment) {
		store = storeFragment;
	}

	@Override
	public void onClick(View view) {
		store.advancedSearch = 1;
		switch (store.advSearchState) {
		case 0:
			store.advSearchState = 1;
			// inflate the viewstub
			store.advSearchStub = (ViewStub) store.getActivity()
					.findViewById(R.id.viewstub_store_advsearch);
			store.advSearchStub
					.setLayoutResource(R.layout.advance_search_store_viewstub);
			store.advSearchStub.inflate();
			store.locationSearchText = (TextView) store.getActivity().findViewById(
					R.id.tv_location_search_store);
			store.locationCheckBox = (CheckBox) store.getActivity()
					.findViewById(R.id.chkbx_search_location_store);
			store.drawCircleCheckBox = (CheckBox) store.getActivity()
					.findViewById(R.id.chkbx_draw_circle_store);
			store.distanceInput = (EditText) store.getActivity()
					.findViewById(R.id.et_radius_store);
			store.sortGroup = (RadioGroup) store.getActivity().findViewById(
					R.id.radiogrp_relavence_store);
			store.currentLocationButton = (ImageButton) store.getActivity()
					.findViewById(R.id.btn_current_location_store);
			// Checked before its listener is attached, so LocationCheckListener2 is not called
			// here and the matching flag is set by hand.
			store.locationCheckBox.setChecked(true);
			store.searchWithoutLocation = 1;

			store.currentLocationButton
					.setOnClickListener(new CurrentLocationClickListener(this));

			store.locationCheckBox
					.setOnCheckedChangeListener(new LocationCheckListener2(
							this));
			int selectedId = store.sortGroup.getCheckedRadioButtonId();
			store.selectedSortButton = (RadioButton) store.getActivity()
					.findViewById(selectedId);
			// Compared ignoring case: "Ascending" gives relevance 1 and "descending" gives 0.
			if (store.selectedSortButton.getText().toString()
					.equalsIgnoreCase("Ascending")) {
				store.relevance = 1;
			}
			if (store.selectedSortButton.getText().toString()
					.equalsIgnoreCase("descending")) {
				store.relevance = 0;
			}
			// Set Circle Checkbox Listener
			store.drawCircleCheckBox
					.setOnCheckedChangeListener(new CircleCheckListener(this));
			store.setupMap();
			break;

		case 1:
			store.advSearchState = 2;
			// After inflation, ViewStub visibility calls apply to the inflated panel.
			store.advSearchStub.setVisibility(View.GONE);
			break;

		case 2:
			store.advSearchState = 1;
			store.advSearchStub.setVisibility(View.VISIBLE);
			break;
		}
	}
}
