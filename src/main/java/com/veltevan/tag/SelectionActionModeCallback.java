/*
 * Runs the contextual action bar for selected chat messages: it inflates the context menu, and on
 * delete it removes each selected message id from the chat's table, clears the selection and
 * reloads the messages. Closing the bar clears the adapter selection and nulls actionMode, which
 * returns ItemClickListener to plain taps.
 */
package com.veltevan.tag;

import android.database.DatabaseUtils;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

	class SelectionActionModeCallback implements ActionMode.Callback {

			final Fragment_Chat fragmentChat;
	
			SelectionActionModeCallback(Fragment_Chat fragment) {
				fragmentChat = fragment;
			}

			private static String quoteIdentifier(String name) {
				// Wraps the name in double quotes and doubles any embedded quote, so a table named
				// my"chat becomes "my""chat" and stays one SQL identifier.
				return "\"" + name.replace("\"", "\"\"") + "\"";
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {

				case R.id.menu_delete:

					// The table name is the lowercased chatId, and the database name joins
					// nickname and that table name with an underscore.
					fragmentChat.tableName = fragmentChat.chatId.toLowerCase();
					try {
						fragmentChat.messageDb = new ChatDatabase(fragmentChat.getActivity().getBaseContext(), fragmentChat.nickname + "_" + fragmentChat.tableName, fragmentChat.tableName, 1);
						/* DELETE */
						System.out.println("menu_delete DELETE");
						String deleteQuery;
						for (int i = 0; i < fragmentChat.selectedIds.size(); i++) {
							// Each id is escaped with sqlEscapeString as a quoted string literal,
							// so id 42 becomes '42'; the column MSGID is fixed.
							deleteQuery = "DELETE FROM " + quoteIdentifier(fragmentChat.tableName) + " WHERE MSGID = " + DatabaseUtils.sqlEscapeString(String.valueOf(fragmentChat.selectedIds.get(i)));
							fragmentChat.messageDb.execute(deleteQuery);
							fragmentChat.messageDb.database.close();
						}
					} catch (Exception q) {

					}
					
					// Finishing the mode triggers onDestroyActionMode, which clears the adapter
					// selection and sets actionMode to null.
					mode.finish(); // Action picked, so close the CAB
					
					fragmentChat.selectedIds.clear();
					// Runs even when the delete threw, so the list is reloaded from storage either
					// way.
					fragmentChat.loadMessages();
					
					return true;
					

				default:
					return false;
				}

			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Inflate the menu for the CAB

				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.context_menu, menu);
				

				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Selected items are deselected when the CAB is removed.
				fragmentChat.adapter.clearSelection();
				fragmentChat.actionMode = null;
				
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Returning false tells the framework the menu needed no update.
				return false;
			}
		};
