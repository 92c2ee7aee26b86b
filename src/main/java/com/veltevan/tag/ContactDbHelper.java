/*
 * SQLiteOpenHelper for a contact table whose name is set at run time through setTableName.
 * onCreate and onUpgrade read that name when the database is first opened or upgraded, so it has
 * to be set before then.
 */
package com.veltevan.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContactDbHelper extends SQLiteOpenHelper {
  
	public ContactDbHelper(Context context, String name,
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
				 // The phone number in E.164 form is the key, so there is at most one row per
				 // number. Every column is not null, so each insert must supply all five values.
				 String sqlQuery = 	"CREATE TABLE IF NOT EXISTS " + tableName + " (phone_e164 text primary key not null, " +
	   		  			"nickname text not null, firstName text not null, lastName text not null, user_pic_path text not null); ";
				  db.execSQL(sqlQuery);
			 }

			 // Drops the table and creates it again on upgrade
			 @Override
			 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			  // The upgrade throws away every stored contact, and onCreate then recreates the
			  // empty table under the current name.
			  db.execSQL("DROP TABLE IF EXISTS " + getTableName() );
			  onCreate(db);
			 }
		}
