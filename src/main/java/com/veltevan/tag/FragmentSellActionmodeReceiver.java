/*
 * Ends the Sell fragment's contextual action mode when a broadcast arrives, then empties its
 * selected ids and names.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentSellActionmodeReceiver extends
		BroadcastReceiver {

	final Fragment_Sell fragment;

	public FragmentSellActionmodeReceiver(
			Fragment_Sell sell) {
		super();
		fragment = sell;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no action mode active, nothing is cleared, including the selection lists.
		if (fragment.actionMode != null) {
			fragment.actionMode.finish();
			fragment.selectedIds.clear();
			fragment.selectedNames.clear();
		}
	}
}
