/*
 * On the UI thread, binds the freshly parsed comments list to the comments grid through a new
 * CommentsAdapter, once loadComments has succeeded.
 */
package com.veltevan.tag;

class SetCommentsAdapterRunnable implements Runnable {

	final seller_comments activity;

	SetCommentsAdapterRunnable(seller_comments activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		this.activity.commentsAdapter = new CommentsAdapter(activity, activity.comments);
		this.activity.commentsGrid.setAdapter(activity.commentsAdapter);

		if(activity.responseJson.contains("[]")) {

			
		}		
	}
}
