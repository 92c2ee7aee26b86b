package com.veltevan.tag;

import android.view.View;

/**
 * Opens the activity's photo dialog when the view it is attached to is clicked.
 */
class ViewClickListener implements View.OnClickListener {
	final userpage activity;

	ViewClickListener(userpage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoDialog();
	}

}
