package com.veltevan.tag;

import android.support.v4.app.FragmentTransaction;

/**
 * Sets the wanted tab's icon to cloud_down_red and replaces the buy root frame with a new
 * Fragment_Buy.
 */
class ShowBuyFragmentRunnable implements Runnable {
	final userpage.Broadcastreceiver_refresh_buy holder;

	ShowBuyFragmentRunnable(userpage.Broadcastreceiver_refresh_buy receiver) {
		this.holder = receiver;
	}

	@Override
	public void run() {
		
		holder.activity.wantedTab.setIcon(R.drawable.cloud_down_red);
		FragmentTransaction ft = holder.activity.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.buy_root_frame, new Fragment_Buy());
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Adding to the back stack lets Back return to the frame's previous fragment.
		ft.addToBackStack(null);
		ft.commit();
	}
}
