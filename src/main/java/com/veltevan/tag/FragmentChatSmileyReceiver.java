/*
 * Copies the "emoji" extra of a "smiley" broadcast into the fragment's emoji field, then posts a
 * SmileyUiRunnable built from this receiver to the UI thread, where that field can be read.
 * Without the extra, emoji is null and the toString call throws.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentChatSmileyReceiver extends BroadcastReceiver {
	final Fragment_Chat chatFragment;
	
	public FragmentChatSmileyReceiver(Fragment_Chat chat) {
		chatFragment = chat;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		chatFragment.chatEditText.getText().toString();
		chatFragment.emoji = intent.getStringExtra("emoji");
		chatFragment.emoji = chatFragment.emoji.toString();
		System.out.println("t2: " + chatFragment.emoji);
		chatFragment.getActivity().runOnUiThread(new SmileyUiRunnable(this));
	}
}
