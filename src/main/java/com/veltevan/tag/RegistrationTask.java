/*
 * Raw AsyncTask that checks whether the entered mobile, nickname and email are already registered,
 * showing the window's indeterminate progress indicator while it runs. In the background it starts
 * a RegistrationCheckRunnable thread, waits for it to end and returns form.checkResult. Without a
 * network it shows a message and returns that field as it stands.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class RegistrationTask extends AsyncTask {
	final registration_form form;

	RegistrationTask(registration_form form) {
		this.form = form;
	}

	protected Integer checkRegistration(Integer... integers)
	{
		String mobileContent = form.countryCodeField.getText().toString()
				+ form.mobileField.getText().toString();
		String nicknameContent = form.nicknameField.getText().toString();
		nicknameContent = nicknameContent.substring(0, 1).toUpperCase()
				+ nicknameContent.substring(1);
		String emailContent = form.emailField.getText().toString();
		if (form.isNetworkAvailable()) {
			form.checkThread = new Thread(
					new RegistrationCheckRunnable(this, mobileContent,
							nicknameContent, emailContent));
			form.checkThread.start();
			// The loop spins until the thread ends, so the checkResult read below holds the value
			// that thread wrote.
			while (form.checkThread.isAlive()) {
				// busy-wait until the check thread has stored its result
			}
		} else {
			form.showMessage("Internet connection error!");
		}
		return form.checkResult;
	}

	protected void setLoading(Integer resultInt)
	{
		form.setProgressBarIndeterminateVisibility(false);
	}

	protected void onProgress(Void... arg)
	{

	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The Integer[0] passed to execute arrives as this same array, so the cast succeeds.
		return checkRegistration((Integer[])params);
	}

	@Override
	protected void onPostExecute(Object resultInt) {
		// This runs on the UI thread, so while the submit listener waits in get() it only runs
		// after that click handler returns.
		setLoading((Integer) resultInt);
	}

	@Override
	protected void onPreExecute() {
		form.setProgressBarIndeterminateVisibility(true);
	}

	@Override
	protected void onProgressUpdate(Object...arg) {
		onProgress((Void[])arg);
	}
}
