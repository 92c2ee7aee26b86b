package com.veltevan.tag;

import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class SaveIncomingMessageTask extends AsyncTask<String, Void, String> {
final velteVan_service service;

SaveIncomingMessageTask(velteVan_service chatService) {
	service = chatService;
}

@Override
	protected String doInBackground(final String... args) {
	String result=null;
	Log.d("LaunchActivity", "entered DisplayLoggingInfo");

	ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
	worker.schedule(new SaveIncomingMessageRunnable(this,args), 0, TimeUnit.SECONDS);

	return result;
}

@Override
	protected void onPostExecute(String result) {
	}



}
