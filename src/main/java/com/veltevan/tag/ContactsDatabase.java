package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ContactsDatabase {
	ContactDbHelper helper;
	SQLiteDatabase database;

	/**
	 * Opens at once, creating the contacts table on first use. Example: "bob" gives
	 * "bob_contacts_DB".
	 */
	public ContactsDatabase(Context context, String name, String tableName, int version) {
		helper = new ContactDbHelper(context, name + "_contacts_DB", null, version);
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
}
