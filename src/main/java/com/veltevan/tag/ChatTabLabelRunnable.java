package com.veltevan.tag;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChatTabLabelRunnable implements Runnable {

	final ChatMsgNotifyRunnable holder;

	ChatTabLabelRunnable(ChatMsgNotifyRunnable chatMsgNotifyRunnable) {
		this.holder = chatMsgNotifyRunnable;
	}

	@Override
	public void run() {
		holder.holder.activity.chatTab.setText("");
		try {
			holder.holder.activity.chatTab.setCustomView(null);
		} catch (Exception e) {
		}

		RelativeLayout rl2 = (RelativeLayout) LinearLayout.inflate(
				holder.holder.activity, R.layout.tab, null);
		rl2.setGravity(Gravity.CENTER);

		TextView tv2 = (TextView) rl2.findViewById(R.id.tv_viewpager_tab_chat);
		tv2.setText("Chat");
		tv2.setTextColor(Color.RED);
		tv2.setTypeface(null, Typeface.BOLD);
		tv2.setGravity(Gravity.CENTER);
		holder.holder.activity.chatTab.setCustomView(rl2);
	}
}
