/*
 * A Runnable that calls the comments activity's loadComments, which does blocking network I/O, so
 * run it on a worker thread.
 */
package com.veltevan.tag;

class LoadCommentsRunnable implements Runnable {

	final seller_comments activity;

	LoadCommentsRunnable(seller_comments activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadComments();			
	}
}
