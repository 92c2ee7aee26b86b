/*
 * Marks the chat tab by replacing its custom view with a newly inflated tab layout whose label
 * reads "Chat" in bold red, centred. ChatMsgNotifyRunnable queues it on the UI thread.
 */
package com.veltevan.tag;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChatTabLabelRunnable implements Runnable {

	final ChatMsgNotifyRunnable notifyRunnable;

	ChatTabLabelRunnable(ChatMsgNotifyRunnable notifyRunnable) {
		this.notifyRunnable = notifyRunnable;
	}

	@Override
	public void run() {
		notifyRunnable.receiver.activity.chatTab.setText("");
		try {
			// The old custom view is dropped first; a failure here is ignored so the new view is
			// still set.
			notifyRunnable.receiver.activity.chatTab.setCustomView(null);
		} catch (Exception e) {
		}

		// Inflated with a null parent, so the layout stands alone until setCustomView attaches it.
		RelativeLayout tabLayout = (RelativeLayout) LinearLayout.inflate(
				notifyRunnable.receiver.activity, R.layout.tab, null);
		tabLayout.setGravity(Gravity.CENTER);

		TextView tabLabel = (TextView) tabLayout.findViewById(R.id.tv_viewpager_tab_chat);
		tabLabel.setText("Chat");
		tabLabel.setTextColor(Color.RED);
		tabLabel.setTypeface(null, Typeface.BOLD);
		tabLabel.setGravity(Gravity.CENTER);
		notifyRunnable.receiver.activity.chatTab.setCustomView(tabLayout);
	}
}
