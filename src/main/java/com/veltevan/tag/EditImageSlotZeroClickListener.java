/*
 * Handles a click on image slot zero: it calls the activity's showPicker and then stores 0 in the
 * shared selectedIndex field.
 */
package com.veltevan.tag;

import android.view.View;

class EditImageSlotZeroClickListener implements View.OnClickListener {
    final edit_product_sell activity;

    EditImageSlotZeroClickListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker();
        activity.selectedIndex = 0;
    }
}
