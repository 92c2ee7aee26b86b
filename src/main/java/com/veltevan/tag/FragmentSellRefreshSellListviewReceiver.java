/*
 * Reloads the Sell fragment's items on each broadcast by starting a FetchItemsTask for it, but
 * only while the network is available.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentSellRefreshSellListviewReceiver extends
		BroadcastReceiver {

	final Fragment_Sell fragment;

	public FragmentSellRefreshSellListviewReceiver(
			Fragment_Sell sell) {
		super();
		fragment = sell;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.isNetworkAvailable()) {
			// Any exception from creating or starting the task is caught and ignored.
			try {
				new FetchItemsTask(fragment).execute();
			} catch (Exception exception) {
			}
		}
	}
}
