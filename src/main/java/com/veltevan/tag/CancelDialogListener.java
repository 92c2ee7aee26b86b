/*
 * Dialog button handler that cancels whichever dialog was clicked, for any button index; the
 * rating listener passed in is only stored.
 */
package com.veltevan.tag;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final RatingDialogClickListener listener;

	CancelDialogListener(RatingDialogClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		
	}
}
