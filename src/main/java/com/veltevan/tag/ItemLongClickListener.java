/*
 * A long press on a chat row stops auto-scrolling, reads the message id from the row and passes
 * position and id to selectMessage, returning true so the press is consumed and no plain click
 * follows.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final Fragment_Chat fragmentChat;
	ItemLongClickListener(Fragment_Chat fragment) {

		fragmentChat = fragment;

	}

	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long rowId) {
		fragmentChat.chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		String msgID = null;
		try {
			// Same two-step probe as for a tap: the blue id overrides the green one, and msgID
			// stays null when the row has neither.
			TextView msgIdView = (TextView) view.findViewById(R.id.tv_green_msgID);
			
				
				msgID = msgIdView.getText().toString();
			
		} catch (Exception r) {

		}
		try {
			TextView msgIdView = (TextView) view.findViewById(R.id.tv_blue_msgID);

			msgID = msgIdView.getText().toString();

		} catch (Exception r) {

		}

		fragmentChat.selectMessage(position, msgID);

		return true;
	}

}
