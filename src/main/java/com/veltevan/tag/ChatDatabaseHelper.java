package com.veltevan.tag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ChatDatabaseHelper {
  LastChatUserDbHelper helper;
  SQLiteDatabase database;
  
  /**
   * Opens at once, creating tbl_last_chatuser on first use. Example: "u1" gives
   * "u1_last_chatuser_DB".
   */
  public ChatDatabaseHelper(Context context, String name, int version){
	  helper = new LastChatUserDbHelper(context, name + "_last_chatuser_DB", null, version);
	  database = helper.getWritableDatabase();
  }
  
  //for non-select
  public void execute(String query){
	  try{
		  // Each call reuses the open handle (reopening it if a caller closed it), so a cursor
		  // from an earlier query stays readable. Errors are printed and swallowed.
		  database = helper.getWritableDatabase();
		  database.execSQL(query); 
		  
	  }catch (Exception e){
		  System.out.println("DATABASE ERROR " + e);
	  }
  }
  
  //for select
  public Cursor query(String query){
	  Cursor cursor = null;
	  try{
		  database = helper.getWritableDatabase();
		  cursor = database.rawQuery(query, null);
	  }catch (Exception e){
		  System.out.println("DATABASE ERROR " + e);
	  }
	  // Null when the query failed.
	  return cursor;
  }

}
