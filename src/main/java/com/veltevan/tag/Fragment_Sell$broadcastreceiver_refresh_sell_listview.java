package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Fragment_Sell$broadcastreceiver_refresh_sell_listview extends
		BroadcastReceiver {

	final Fragment_Sell fragment;

	public Fragment_Sell$broadcastreceiver_refresh_sell_listview(
			Fragment_Sell sell) {
		super();
		fragment = sell;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.isNetworkAvailable()) {
			try {
				new FetchItemsTask(fragment).execute();
			} catch (Exception exception) {
			}
		}
	}
}
