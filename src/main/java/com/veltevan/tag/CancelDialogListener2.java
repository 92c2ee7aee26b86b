/*
 * Dialog button handler whose onClick does nothing, so a click has only the dialog's own effect.
 */
package com.veltevan.tag;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {

	final userpage userPage;
	
	CancelDialogListener2(userpage userPage) {
		this.userPage = userPage;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
