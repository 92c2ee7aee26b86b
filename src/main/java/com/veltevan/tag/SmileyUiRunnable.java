/*
 * Inserts the chat fragment's current emoji text into its editor at the cursor position, reaching
 * the fragment through the smiley broadcast receiver it was built with.
 */
package com.veltevan.tag;

class SmileyUiRunnable implements Runnable {
	final FragmentChatSmileyReceiver smileyReceiver;

	SmileyUiRunnable(FragmentChatSmileyReceiver receiver) {
		this.smileyReceiver = receiver;
	}

	@Override
	public void run() {
		int cursorPos = smileyReceiver.chatFragment.chatEditText.getSelectionStart();
		smileyReceiver.chatFragment.chatEditText.getText().insert(cursorPos,smileyReceiver.chatFragment.emoji);
	}
}
