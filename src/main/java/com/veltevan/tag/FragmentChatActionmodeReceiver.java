/*
 * Ends the chat fragment's selection action mode and empties its list of selected message ids when
 * a broadcast arrives; if no action mode is active it does nothing.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentChatActionmodeReceiver extends BroadcastReceiver {
	final Fragment_Chat chatFragment;
	
	public FragmentChatActionmodeReceiver(Fragment_Chat chat) {
		chatFragment = chat;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (chatFragment.actionMode != null) {
			chatFragment.actionMode.finish();
			chatFragment.selectedIds.clear();
		}
	}
}
