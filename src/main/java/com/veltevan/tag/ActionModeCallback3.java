/*
 * Contextual action mode for the chat list, with its menu inflated from context_menu. Choosing
 * delete does the following in order: removes each selected nickname's chat-list row, clears its
 * conversation table, empties tbl_last_chatuser, ends the mode, clears the selection list, reloads
 * the chat list and puts a new Chat_root_fragment in the chat frame. Ending the mode clears the
 * adapter's selection and nulls the activity's actionMode.
 */
package com.veltevan.tag;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

class ActionModeCallback3 implements ActionMode.Callback {
	final userpage activity;

	ActionModeCallback3(userpage userPage) {
		this.activity = userPage;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.menu_delete:
			
			// Database Related Stuff

			try {
				// If construction throws, the exception is swallowed and the loop below uses
				// whatever chatListDb already held.
				activity.chatListDb = new ChatListDatabase(
						activity.getBaseContext(), activity.nickname.toLowerCase(),
						1);
			} catch (Exception e) {
			}
			for (int k = 0; k < activity.selectedNicknames.size(); k++) {

				// REMOVE FROM CHAT LIST

				String deleteRowQuery = "DELETE FROM tbl_chatList WHERE nn = '"
						+ activity.selectedNicknames.get(k).replace("'", "''") + "'";
				// Single quotes in the nickname are doubled, so O'Neil is written as 'O''Neil'
				// inside the SQL literal.
				activity.chatListDb.execute(deleteRowQuery);
				activity.chatListDb.database.close();

				// REMOVE CHAT FROM CHATDB
				String clearChatQuery = "";

				String selectedTag = activity.selectedNicknames.get(k).toLowerCase();
				// Each selected nickname gets its own ChatDatabase named from the user's nickname
				// and the lowercased tag. For example, nickname "Alice" and tag "Bob" give
				// "Alice_bob".
				activity.conversationDb = new ChatDatabase(activity.getBaseContext(),
						activity.nickname + "_" +
								selectedTag, selectedTag,
						1);

				// The table name is the lowercased nickname, passed through quoteIdentifier.
				clearChatQuery = "DELETE FROM "
						+ quoteIdentifier(activity.selectedNicknames.get(k).toLowerCase());

				activity.conversationDb.execute(clearChatQuery);
				activity.conversationDb.database.close();
			}

			try {
				activity.chatDb = new ChatDatabaseHelper(
						activity.getBaseContext(), activity.nickname.toLowerCase(),
						1);
				activity.chatDb.helper.getWritableDatabase();
				String deleteQuery = "DELETE FROM tbl_last_chatuser";
				activity.chatDb.execute(deleteQuery);
				activity.chatDb.database.close();

				// finish() triggers onDestroyActionMode, which clears the adapter selection.
				// selectedNicknames is then emptied before the list reloads.
				mode.finish();
				activity.selectedNicknames.clear();
				activity.loadChatList();

			} catch (Exception e) {

			}
			// ######### RESET TO CHAT ROOT FRAGMENT
			try {
				FragmentTransaction ft = activity.getSupportFragmentManager()
						.beginTransaction();
				ft.replace(R.id.chat_root_frame, new Chat_root_fragment());
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.addToBackStack(null);
			    ft.commit();

			} catch (Exception e) {
			}

			// Only menu_delete is consumed; any other item id returns false.
			return true;

		}
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		activity.chatAdapter.clearSelection();

		activity.actionMode = null;

	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false reports that the menu was not changed.
		return false;
	}

	/**
	 * Wraps the name in double quotes and doubles any inner ones, so my"tag becomes "my""tag".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
