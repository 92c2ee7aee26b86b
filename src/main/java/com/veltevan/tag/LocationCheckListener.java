/*
 * Copies the location checkbox into owner's searchWithoutLocation: 1 when checked, 0 when
 * unchecked. The toggle listener sets the matching starting value of 1.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class LocationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AdvancedSearchToggleListener owner;

    LocationCheckListener(AdvancedSearchToggleListener advancedSearchToggleListener) {
        owner = advancedSearchToggleListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            owner.owner.searchWithoutLocation = 1;
        }

        if (!isChecked) {
            owner.owner.searchWithoutLocation = 0;
        }

    }
}
