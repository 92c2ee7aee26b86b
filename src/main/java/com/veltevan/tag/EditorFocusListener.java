/*
 * When the message editor gains focus, the emoji panel is hidden and emojiPanelState becomes 2;
 * losing focus changes nothing.
 */
package com.veltevan.tag;

import android.view.View;

class EditorFocusListener implements View.OnFocusChangeListener {
	final Fragment_Chat fragmentChat;

	EditorFocusListener(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		
		if (hasFocus) {
			fragmentChat.emojiPanelState=2;
			fragmentChat.emojicons.setVisibility(View.GONE);
		}

	}
}
