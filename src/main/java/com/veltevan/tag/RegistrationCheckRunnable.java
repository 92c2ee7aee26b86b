package com.veltevan.tag;

/**
 * Calls the form's registration check and stores the result code in form.checkResult for
 * RegistrationTask to read.
 */
class RegistrationCheckRunnable implements Runnable {
	private final String mobile;
	private final String nickName;
	private final String email;
	final RegistrationTask task;
	RegistrationCheckRunnable(RegistrationTask qtask, String m, String n, String e) {
		task = qtask;
		mobile = m;
		nickName = n;
		email = e;
	}
	@Override
	public void run() {
		task.form.checkResult = task.form.checkPhoneRegistered(mobile, nickName, email);
		return;
	}
}
