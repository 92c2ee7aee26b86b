/*
 * Text watcher that SmileyButtonListener adds to the chat editor; it holds that listener but
 * reacts to no text change, since onTextChanged is empty.
 */
package com.veltevan.tag;

class SmileyTextWatcher extends TextWatcherAdapter {
	final SmileyButtonListener smileyClick;

	SmileyTextWatcher(SmileyButtonListener listener) {
		smileyClick = listener;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		

	}
}
