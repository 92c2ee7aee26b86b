/*
 * Click handler for the error dialog's OK button that does nothing itself; the AlertDialog still
 * dismisses when the button is clicked.
 */
package com.veltevan.tag;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final ErrorDialogRunnable errorRunnable;
	EmptyDialogClickListener(ErrorDialogRunnable runnable) {
		errorRunnable = runnable;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
