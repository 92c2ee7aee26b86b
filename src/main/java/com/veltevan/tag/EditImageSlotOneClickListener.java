/*
 * Handles a click on image slot one: it calls the activity's showPicker and then stores 1 in the
 * shared selectedIndex field.
 */
package com.veltevan.tag;

import android.view.View;

class EditImageSlotOneClickListener implements View.OnClickListener {
    final edit_product_sell activity;

    EditImageSlotOneClickListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker();
        activity.selectedIndex = 1;
    }
}
