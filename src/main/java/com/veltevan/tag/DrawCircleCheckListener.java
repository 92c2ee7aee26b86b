/*
 * Copies the draw-circle checkbox into owner's drawCircleFlag, 1 when checked and 0 when
 * unchecked, and then redraws the map with setupMap.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class DrawCircleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AdvancedSearchToggleListener owner;

    DrawCircleCheckListener(AdvancedSearchToggleListener advancedSearchToggleListener) {
        owner = advancedSearchToggleListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both branches set the flag before calling setupMap, so the redraw reads the new value.
        if (isChecked) {

            owner.owner.drawCircleFlag = 1;
            owner.owner.setupMap();

        }

        if (!isChecked) {
            owner.owner.drawCircleFlag = 0;
            owner.owner.setupMap();
        }

    }
}
