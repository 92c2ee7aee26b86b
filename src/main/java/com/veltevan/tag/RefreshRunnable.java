package com.veltevan.tag;

import android.content.Context;

class RefreshRunnable implements Runnable {
	final  RefreshTimerTask task;
	
	RefreshRunnable(RefreshTimerTask task) {
		this.task = task;
	}


	@Override
	public void run() {
		// reload the stored user settings and server address, then resend unacknowledged messages
		task.service.prefs = task.service.getSharedPreferences("MyPref",Context.MODE_PRIVATE);			
		task.service.username = task.service.prefs.getString("nname", "");
		task.service.emailAddress = task.service.prefs.getString("email_add", "");
		task.service.emailDomain = task.service.prefs.getString("email_domain", "");
		task.service.ipAddress = task.service.prefs.getString("ip_address", "");
		new SendUnackedTask(task.service).execute();
	}
}
