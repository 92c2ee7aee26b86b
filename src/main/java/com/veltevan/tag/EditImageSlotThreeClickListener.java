/*
 * Handles a click on image slot three: it calls the activity's showPicker and then stores 3 in the
 * shared selectedIndex field.
 */
package com.veltevan.tag;

import android.view.View;

class EditImageSlotThreeClickListener implements View.OnClickListener {
    final edit_product_sell activity;

    EditImageSlotThreeClickListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker();
        activity.selectedIndex = 3;
    }
}
