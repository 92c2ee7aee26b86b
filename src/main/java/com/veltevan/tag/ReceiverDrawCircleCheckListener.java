/*
 * HomeReceiver's draw-circle handler: writes 1 or 0 into its owner's drawCircleFlag from the
 * checkbox state and redraws the map with setupMap on each change.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class ReceiverDrawCircleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final HomeReceiver owner;

    ReceiverDrawCircleCheckListener(HomeReceiver homeReceiver) {
        owner = homeReceiver;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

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
