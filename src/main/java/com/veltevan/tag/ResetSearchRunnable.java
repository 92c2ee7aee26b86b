package com.veltevan.tag;

/**
 * Reloads the contacts by starting a FetchContactsTask with an empty argument array for the
 * listener's activity.
 */
class ResetSearchRunnable implements Runnable {

	final SearchTextListener listener;

	ResetSearchRunnable(SearchTextListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new FetchContactsTask(listener.activity).execute(new String[0]);
	}
}
