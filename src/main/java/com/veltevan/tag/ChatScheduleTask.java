package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class ChatScheduleTask extends AsyncTask<String, Void, String> {
final velteVan_service service;

ChatScheduleTask(velteVan_service chatService) {
	service = chatService;
}

@Override
	protected String doInBackground(final String... args) {
	final String result=null;
	ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
	worker.schedule(new ChatListUpdateRunnable(this,args), 0, TimeUnit.SECONDS);
	return result; 
}

@Override
	protected void onPostExecute(String result) {
	}

}
