/*
 * Chooses what the chat tab shows. It opens this user's chat database, named from the lowercased
 * stored username, and reads the last-chat-user table. It then replaces the chat_root_frame
 * container with a chat fragment for that user or with an empty-chat fragment, and any failure
 * along the way ends in the empty-chat fragment.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Chat_root_fragment extends Fragment{
    SharedPreferences prefs;

	String username;
	ChatDatabaseHelper chatDatabase;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		Cursor cursor = null;
		prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		username = prefs.getString("nname", "");
		
		
		View rootView = inflater.inflate(R.layout.root_chat_fragment, container, false);
		
		// Errors while opening or querying are swallowed and leave cursor null, which makes the
		// getCount call below throw and fall into the outer catch.
		try{
		chatDatabase = new ChatDatabaseHelper(getActivity().getBaseContext(), username.toLowerCase(), 1);
		cursor = chatDatabase.query("SELECT * FROM tbl_last_chatuser");
		}catch(Exception e){
			
		}
		
		try{
			// Only a table with exactly one row opens a chat; zero rows or several rows show the
			// empty fragment instead.
			if(cursor.getCount() == 1){
				cursor.moveToLast();
				String lastUserString = cursor.getString(cursor.getColumnIndex("last_user"));
					
					FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
					Fragment_Chat chatFragment = new Fragment_Chat();
					Bundle args = new Bundle();
				   	args.putString("id", lastUserString);
				   	
					
					chatFragment.setArguments(args);
					mTransaction.replace(R.id.chat_root_frame, chatFragment);
					
					mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		
					// Only this chat transaction goes on the back stack, so Back can leave it; the
					// empty-fragment replacements are not added.
					mTransaction.addToBackStack(null);
						
					mTransaction.commit();
			}else{
				FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
				chat_is_empty emptyFragment = new chat_is_empty();
			
			mTransaction.replace(R.id.chat_root_frame, emptyFragment);
			
			
		
			mTransaction.commit();

			}
		}catch(Exception e){
			FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
			chat_is_empty emptyFragment = new chat_is_empty();
		
		mTransaction.replace(R.id.chat_root_frame, emptyFragment);
		
		
	
		mTransaction.commit();

		}
		
		return rootView;
	}
	

}
