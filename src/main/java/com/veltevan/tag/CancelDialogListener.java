package com.veltevan.tag;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final RatingDialogClickListener activity;

	CancelDialogListener(RatingDialogClickListener activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		
	}
}
