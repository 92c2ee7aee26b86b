/*
 * Redraws the chat tab with a freshly inflated tab layout whose label reads "Chat" in bold red,
 * then resets the page's new-message count to 0.
 */
package com.veltevan.tag;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChatTabResetRunnable implements Runnable {

	final userpage userPage;
	
	ChatTabResetRunnable(userpage userPage) {
		this.userPage = userPage;
	}

	public void run() {
		userPage.chatTab.setText("");

		try {
			// Any failure while detaching the old custom view is ignored, so the new view is still
			// set.
			userPage.chatTab.setCustomView(null);
		} catch (Exception e) {
		}

		RelativeLayout tabLayout = (RelativeLayout) LinearLayout.inflate(userPage, R.layout.tab, null);
		tabLayout.setGravity(Gravity.CENTER);
		TextView tv = (TextView) tabLayout.findViewById(R.id.tv_viewpager_tab_chat);
		tv.setText("Chat");
		tv.setTextColor(Color.RED);
		tv.setTypeface(null, Typeface.BOLD);
		tv.setGravity(Gravity.CENTER);
		userPage.chatTab.setCustomView(tabLayout);

		// This runs only after the new tab view is in place, so an exception while inflating
		// leaves the flag unchanged.
		userPage.hasNewMessage = 0;
	}

}
