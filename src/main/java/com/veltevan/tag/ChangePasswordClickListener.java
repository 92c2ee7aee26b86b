/*
 * Handles the confirm click on the Change_password screen by checking the three password fields
 * and then hashing the current and new passwords with the activity's sha256Hex. It also takes a
 * salt from hashedRandomToken and starts a ChangePasswordTask with these values. The hashes and
 * salt are first written to the activity's currentPasswordHash, newPasswordHash and passwordSalt
 * fields, then read back from there for the task.
 */
package com.veltevan.tag;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

class ChangePasswordClickListener implements View.OnClickListener {
	final Change_password activity;

	ChangePasswordClickListener(Change_password activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Each failed check writes noteView and adds to the count, and later checks overwrite
		// earlier messages. An empty field also fails the length test, so it ends up showing the
		// six-character message rather than the fill-all message.
		int errorCount = 0;
		String currentPassword = activity.currentPasswordField.getText()
				.toString().trim();
		String newPassword = activity.newPasswordField.getText().toString()
				.trim();
		String confirmPassword = activity.confirmPasswordField.getText()
				.toString().trim();
		if (currentPassword.isEmpty() || newPassword.isEmpty()
				|| confirmPassword.isEmpty()) {
			++errorCount;
			activity.noteView.setText("Please fill all fields");
		}
		if (currentPassword.length() < 6 || newPassword.length() < 6
				|| confirmPassword.length() < 6) {
			activity.noteView.setText("Passwords must be at least 6 characters");
			++errorCount;
		}
		if (!newPassword.equals(confirmPassword)) {
			activity.noteView.setText("New password do not match");
			++errorCount;
		}
		if (errorCount == 0) {
			// A hashing exception is only printed. The activity field then keeps whatever it held
			// before, and the task still starts with that value.
			try {
				activity.currentPasswordHash = activity
						.sha256Hex(currentPassword);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				activity.newPasswordHash = activity.sha256Hex(newPassword);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				activity.passwordSalt = activity.hashedRandomToken();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String newHash = activity.newPasswordHash;
			String currentHash = activity.currentPasswordHash;
			String salt = activity.passwordSalt;
			// The fourth argument is the salt text directly followed by the new hash text. Task
			// arguments are ordered new hash, current hash, salt, combined.
			String saltedHash = salt + newHash;
			new ChangePasswordTask(activity).execute(new String[] {
					newHash, currentHash, salt,
					saltedHash });
			// Disabled after starting the task, so further clicks cannot start another one while
			// this button stays disabled.
			activity.confirmButton.setEnabled(false);
		}
	}
}
