/*
 * Disables the chat image so a second tap cannot start another lookup, then runs ChatInfoTask,
 * whose callbacks re-enable the image.
 */
package com.veltevan.tag;

import android.view.View;

class ChatButtonClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.chatImageView.setEnabled(false);
		new ChatInfoTask(activity).execute();
	}
	final private view_product activity;
	
	ChatButtonClickListener(view_product activity){
		this.activity = activity;
	}
}
