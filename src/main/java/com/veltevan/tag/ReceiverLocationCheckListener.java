/*
 * HomeReceiver's location-checkbox handler: sets its owner's searchWithoutLocation to 1 when
 * checked and 0 when unchecked.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class ReceiverLocationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final HomeReceiver owner;

    ReceiverLocationCheckListener(HomeReceiver homeReceiver) {
        owner = homeReceiver;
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
