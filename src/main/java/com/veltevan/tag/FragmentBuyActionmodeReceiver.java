/*
 * Ends the bound Fragment_Buy's open action mode whenever any broadcast arrives, then clears the
 * fragment's selected items.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentBuyActionmodeReceiver extends BroadcastReceiver{
	final Fragment_Buy fragment;

	public FragmentBuyActionmodeReceiver(Fragment_Buy buyFragment){
		fragment = buyFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action mode means none is open, so the broadcast is ignored and the selection is
		// left as it is.
		if(fragment.actionMode != null){
	
   	   fragment.actionMode.finish();
   	   fragment.selectedItems.clear();
	}
	}

}
