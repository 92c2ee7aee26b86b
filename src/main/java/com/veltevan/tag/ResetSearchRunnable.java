package com.veltevan.tag;

class ResetSearchRunnable implements Runnable {

	final SearchTextListener holder;

	ResetSearchRunnable(SearchTextListener listener) {
		this.holder = listener;
	}

	@Override
	public void run() {
		new FetchContactsTask(holder.activity).execute(new String[0]);
	}
}
