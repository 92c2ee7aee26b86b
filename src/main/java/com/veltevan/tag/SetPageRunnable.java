package com.veltevan.tag;

/**
 * Moves the activity's pager to the page index given at construction; used by the view-page
 * receiver.
 */
class SetPageRunnable implements Runnable {
	final userpage.Broadcastreceiver_viewpage receiver;
	private final int indexPage;

	SetPageRunnable(
			userpage.Broadcastreceiver_viewpage receiver,
			int index) {
		this.receiver = receiver;
		this.indexPage = index;
	}

	@Override
	public void run() {
		receiver.activity.pager.setCurrentItem(indexPage);
	}
}
