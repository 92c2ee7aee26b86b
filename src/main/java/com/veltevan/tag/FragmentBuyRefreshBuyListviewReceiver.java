/*
 * Reloads the bound Fragment_Buy's tags by starting a new LoadTagsTask on each broadcast, but only
 * when the fragment reports network access.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentBuyRefreshBuyListviewReceiver extends BroadcastReceiver{
	final Fragment_Buy fragment;

	public FragmentBuyRefreshBuyListviewReceiver(Fragment_Buy buyFragment){
		fragment = buyFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without network the broadcast is simply dropped; nothing here retries it later.
		if(fragment.isNetworkAvailable()){
				
			new LoadTagsTask(fragment).execute();
			}
	}

}
