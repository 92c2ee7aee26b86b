package com.veltevan.tag;

import android.view.View;

class CloseForgotPasswordListener implements View.OnClickListener {
	final Forgot_pass activity;

	CloseForgotPasswordListener(Forgot_pass activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
