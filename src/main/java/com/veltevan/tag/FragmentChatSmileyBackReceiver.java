/*
 * On each broadcast, which Fragment_Chat registers for "smiley_back", posts a SmileyBackUiRunnable
 * built from this receiver to the hosting activity's UI thread.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentChatSmileyBackReceiver extends BroadcastReceiver {
	final Fragment_Chat chatFragment;
	
	public FragmentChatSmileyBackReceiver(Fragment_Chat chat) {
		chatFragment = chat;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		chatFragment.getActivity().runOnUiThread(new SmileyBackUiRunnable(this));
	}
}
