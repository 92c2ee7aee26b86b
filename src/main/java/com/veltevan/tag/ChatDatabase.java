package com.veltevan.tag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ChatDatabase {
	ChatMessageDbHelper helper;
	SQLiteDatabase database;

	/**
	 * Opens at once, creating the per-chat table on first use. Example: name "bob_alice", table
	 * "alice" gives table alice in "bob_alice_MSG_DB".
	 */
	public ChatDatabase(Context context, String name, String tableName, int version) {
		helper = new ChatMessageDbHelper(context, name + "_MSG_DB", null, version);
		helper.setTableName(tableName);
		database = helper.getWritableDatabase();
	}

	// for non-select
	public void execute(String query) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL(query);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
	}

	// for select
	public Cursor query(String query) {
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery(query, null);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
		// Null when the query failed.
		return cursor;
	}
}
