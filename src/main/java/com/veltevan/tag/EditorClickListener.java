/*
 * Tapping the message editor hides the emoji panel and sets emojiPanelState to 2, the state from
 * which SmileyButtonListener shows the panel again.
 */
package com.veltevan.tag;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
	final Fragment_Chat fragmentChat;

	EditorClickListener(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}

	@Override
	public void onClick(View v) {
		
		fragmentChat.emojiPanelState=2;
		fragmentChat.emojicons.setVisibility(View.GONE);
		

	}
}
