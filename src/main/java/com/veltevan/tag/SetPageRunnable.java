package com.veltevan.tag;

class SetPageRunnable implements Runnable {
	final userpage.Broadcastreceiver_viewpage holder;
	private final int indexPage;

	SetPageRunnable(
			userpage.Broadcastreceiver_viewpage receiver,
			int index) {
		this.holder = receiver;
		this.indexPage = index;
	}

	@Override
	public void run() {
		holder.activity.pager.setCurrentItem(indexPage);
	}
}
