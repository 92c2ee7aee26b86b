package com.veltevan.tag;

import android.view.View;

/**
 * Makes a new random password for the e-mail typed and sends it to forgot_pass.php.
 */
class ForgotPasswordSubmitListener implements View.OnClickListener {
	final Forgot_pass activity;

	ForgotPasswordSubmitListener(Forgot_pass activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		String email = activity.emailField.getText().toString().trim();
		if (!activity.isValidEmail(email)) {
			activity.noteView.setText("Please enter a valid email");
			return;
		}
		try {
			String newPassword = "";
			for (int i = 0; i < 8; i++) {
				newPassword += activity.randomLetter();
			}
			String hp = activity.sha256Hex(newPassword);
			String sp = activity.hashedRandomToken();
			activity.confirmButton.setEnabled(false);
			new ForgotPassTask(activity).execute(new String[] { hp, sp, sp + hp, newPassword, email });
		} catch (Exception e) {
			activity.noteView.setText("Error! Please try again!");
		}
	}
}
