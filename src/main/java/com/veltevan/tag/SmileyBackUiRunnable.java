/*
 * Deletes the character before the cursor in the chat fragment's editor by sending it a synthetic
 * delete key-down event, as a backspace press would; the editor is reached through the smiley-back
 * receiver.
 */
package com.veltevan.tag;

import android.view.KeyEvent;

class SmileyBackUiRunnable implements Runnable {
	final FragmentChatSmileyBackReceiver backspaceReceiver;

	SmileyBackUiRunnable(FragmentChatSmileyBackReceiver receiver) {
		this.backspaceReceiver = receiver;
	}

	@Override
	public void run() {
		backspaceReceiver.chatFragment.chatEditText.dispatchKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));				
	}
}
