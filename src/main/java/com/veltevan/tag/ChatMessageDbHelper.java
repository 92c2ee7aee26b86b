/*
 * SQLiteOpenHelper for one message table whose name is chosen at run time. onCreate and onUpgrade
 * both read the name through getTableName, so setTableName must be called before the database is
 * first opened or upgraded, because getWritableDatabase is what triggers those callbacks.
 */
package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatMessageDbHelper extends SQLiteOpenHelper {
  
	public ChatMessageDbHelper(Context context, String name,
			  SQLiteDatabase.CursorFactory factory, int version) {
			 super(context, name, factory, version);
			 }

	String initialTableName = getTableName();
			 
	String tableName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// Called only once, first time the DB is created
			 @Override
			 public void onCreate(SQLiteDatabase db) {
				 String tableName = getTableName();
				 System.out.println("from sqldbhelper: " + tableName);
				 // MSGID is the primary key, so a second insert with the same id fails. IF NOT
				 // EXISTS lets onCreate run again without error when the table is already there.
				 String sqlQuery = 	"CREATE TABLE IF NOT EXISTS " + tableName + " (MSGID text primary key not null, " +
	   		  			"timestamp text not null, date text not null, msg text not null, " +
	   		  			"acked_or_not text not null, nnThis text not null, nnOtherParty text not null, " +
	   		  			"sender_or_not text not null); ";
				  db.execSQL(sqlQuery);
			 }

			 // Drops the table and creates it again on upgrade
			 @Override
			 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			  // Only the table named at this moment is dropped, and all its messages go with it;
			  // onCreate then rebuilds it empty.
			  db.execSQL("DROP TABLE IF EXISTS " + getTableName() );
			  onCreate(db);
			 }
		}
