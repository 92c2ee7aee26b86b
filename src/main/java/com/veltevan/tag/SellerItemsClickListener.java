/*
 * Disables the seller's other-items view, then starts a SellerInfoTask with no arguments. This
 * listener never re-enables that view.
 */
package com.veltevan.tag;

import android.view.View;

class SellerItemsClickListener implements View.OnClickListener {
	final view_product owner;

	SellerItemsClickListener(view_product productActivity) {
		owner = productActivity;
	}

	@Override
	public void onClick(View view) {
		owner.sellerOtherItemsView.setEnabled(false);
		(new SellerInfoTask(owner)).execute(new String[0]);
	}

}
