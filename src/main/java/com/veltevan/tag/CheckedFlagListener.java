/*
 * Keeps the activity's searchWholeCountry flag in step with a checkbox: "1" while it is checked
 * and "0" when it is cleared. It reaches the activity through the MapToggleClickListener2 it
 * holds.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {

    final MapToggleClickListener2 holder;

    CheckedFlagListener(MapToggleClickListener2 mapToggleClickListener2) {
        this.holder = mapToggleClickListener2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            holder.activity.searchWholeCountry = "1";
        }
        if (!isChecked) {
            holder.activity.searchWholeCountry = "0";
        }
    }
}
