/*
 * Gives a broadcast a way to reload the chat fragment's messages: refreshListOf forwards to the
 * fragment's private refreshList, which ignores the intent and calls loadMessages to rebuild the
 * adapter from the database.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "defaultlistener_sending" and reloads the message list through refreshListOf.
 */
public class FragmentChatReceiver extends BroadcastReceiver {
	final Fragment_Chat chatFragment;
	
	public FragmentChatReceiver(Fragment_Chat chat) {
		chatFragment = chat;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("fragment_chat BCR activated!");
		Fragment_Chat.refreshListOf(chatFragment, intent);
	}
}
