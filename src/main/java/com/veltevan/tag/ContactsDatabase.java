package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The phone contacts table (over ContactDbHelper). Placeholder written by the account area; the chat area's version wins. */
public class ContactsDatabase {
	ContactDbHelper helper;
	SQLiteDatabase database;

	public ContactsDatabase(Context context, String name, String tableName, int version) {
		helper = new ContactDbHelper(context, name + "_contacts_DB", null, version);
		helper.setTableName(tableName);
		database = helper.getWritableDatabase();
	}

	public void execute(String query) {
		try {
			if (database.isOpen())
				database.close();
			database = helper.getWritableDatabase();
			database.execSQL(query);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR " + e);
		}
	}
}
