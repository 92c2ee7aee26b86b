/*
 * Shows a modal error dialog over the registration form with the given message and a single OK
 * button, in Runnable form.
 */
package com.veltevan.tag;

import android.app.AlertDialog;

class ErrorDialogRunnable implements Runnable {
	final registration_form host;
private final String message;

	ErrorDialogRunnable(registration_form form, String msg) {
		host = form;
		message = msg;
	}
	@Override
	public void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(host);
		builder.setTitle("Error");
		// The dialog is not cancelable, so Back or a touch outside does not close it; only OK
		// dismisses it.
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK",
						new EmptyDialogClickListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}

}
