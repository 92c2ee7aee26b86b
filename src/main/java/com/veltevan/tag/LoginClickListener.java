/*
 * Handles the login button. It disables the button, clears the notice and hides the keyboard, then
 * checks that both fields are filled and that a network is available. If both checks pass, it
 * starts a worker thread that runs attemptLogin through LoginRunnable. Every path that does not
 * start the worker re-enables the button itself; once the worker starts, the button stays disabled
 * until a result runnable re-enables it.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginClickListener implements View.OnClickListener
{
	final MainActivity activity;
	LoginClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.loginButton.setEnabled(false);
		activity.notificationText.setText("");
				
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Either field or both being empty gives the same message; the count only decides whether
		// the login goes ahead.
		int noOfEmptyFields = 0;

		// check if the fields are empty
		if (activity.usernameField.getText().toString().isEmpty()) {
			++noOfEmptyFields;
		}

		if (activity.passwordField.getText().toString().isEmpty()) {
			++noOfEmptyFields;
		}

		if (noOfEmptyFields > 0) {
			activity.loginButton.setEnabled(true);
			activity.notificationText.setText("Please enter username or password!");
		}

		if (noOfEmptyFields == 0) {
			// check if user has active connection
			boolean connectionAvailable = activity.isNetworkAvailable();
			if (connectionAvailable) {
				// workerthread
				activity.notificationText.setText("Verifying...");
				// The login runs off the UI thread, and the thread is kept in activity.worker.
				activity.worker = new Thread(
						new LoginRunnable(LoginClickListener.this));
				activity.worker.start();
			} else if (!connectionAvailable) {
				activity.notificationText
						.setText("Network is not connected or available!");
				activity.loginButton.setEnabled(true);
			}
		}
	}
}
