/*
 * Maps the switch onto locationSearch inversely: checked sets 0 and unchecked sets 1, the value
 * that a map tap also writes.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class ToggleFlagListener implements CompoundButton.OnCheckedChangeListener {

    final buy_update_tags activity;

    ToggleFlagListener(buy_update_tags activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            activity.locationSearch = 0;
        }
        if (!isChecked) {
            activity.locationSearch = 1;
        }

    }
}
