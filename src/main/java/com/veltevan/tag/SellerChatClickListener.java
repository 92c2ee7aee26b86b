package com.veltevan.tag;

import android.view.View;

/**
 * "Chat" on a row of My Offers: looks up the item's seller and returns to the main screen to chat.
 */
class SellerChatClickListener implements View.OnClickListener {

	final UserOffersAdapter adapter;
	private final TaggedContact entry;

	SellerChatClickListener(UserOffersAdapter adapter, TaggedContact entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		// the phone slot holds the product id (OffersLoadTask)
		new ReturnProductResultTask(adapter).execute(new String[] { entry.getPhone() });
	}
}
