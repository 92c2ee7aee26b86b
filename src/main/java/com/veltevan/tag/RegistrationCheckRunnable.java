/*
 * Runs the registration lookup on its own thread. It stores checkPhoneRegistered's result for the
 * given mobile, nickname and email in form.checkResult, which RegistrationTask reads once this
 * thread ends.
 */
package com.veltevan.tag;

class RegistrationCheckRunnable implements Runnable {
	private final String mobile;
	private final String nickName;
	private final String email;
	final RegistrationTask task;
	RegistrationCheckRunnable(RegistrationTask task, String mobile, String nickName, String email) {
		this.task = task;
		this.mobile = mobile;
		this.nickName = nickName;
		this.email = email;
	}
	@Override
	public void run() {
		task.form.checkResult = task.form.checkPhoneRegistered(mobile, nickName, email);
		return;
	}
}
