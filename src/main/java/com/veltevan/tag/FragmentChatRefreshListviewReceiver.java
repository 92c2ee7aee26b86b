/*
 * Reloads the chat fragment's message list from its database on every broadcast it gets;
 * Fragment_Chat registers it for "fragChat_refreshList", and the intent's contents are never read.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentChatRefreshListviewReceiver extends BroadcastReceiver {
	final Fragment_Chat chatFragment;
	public FragmentChatRefreshListviewReceiver(Fragment_Chat chat) {
		chatFragment = chat;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("FRAGMENT CHAT LIST UPDATED VIA BROADCASTER");
		chatFragment.loadMessages();
	}
}
