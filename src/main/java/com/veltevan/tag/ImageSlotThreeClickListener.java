/*
 * Click handler that sets the activity's imageSlot to 3 and then shows the photo dialog; the
 * dialog's Remove Image choice acts on that slot.
 */
package com.veltevan.tag;

import android.view.View;

class ImageSlotThreeClickListener implements View.OnClickListener {

	final sell_add_new_item activity;

	ImageSlotThreeClickListener(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {		
		activity.imageSlot = 3;
		activity.showPhotoDialog();
	}
}
