/*
 * Shows the sold state for RefreshTask2 on the UI thread. It inflates product_buy into
 * view_product's ViewStub, binds that layout's widgets to the activity's fields, hides the chat
 * and favourite buttons, and puts a sold message in the price label. The activity is reached
 * through parent.parent.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * shows up message that indicates item sold
 */
class ShowItemSoldRunnable implements Runnable {

	RefreshTask2 parent;
	
	ShowItemSoldRunnable(RefreshTask2 parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.parent.viewStub.setLayoutResource(R.layout.product_buy);
		// A ViewStub can be inflated only once, because inflating replaces it in the hierarchy. A
		// second run through here would throw IllegalStateException.
		parent.parent.viewStub.inflate();
		parent.parent.viewStub.requestFocus();

		// These lookups only succeed after inflate, because the product_buy widgets do not exist
		// before it.
		parent.parent.submitPriceButton = (Button) parent.parent.findViewById(R.id.btn_price_submit);
		parent.parent.priceUsdLabel = (TextView) parent.parent.findViewById(R.id.lbl_price_usd);
		parent.parent.buyPriceEdit = (EditText) parent.parent.findViewById(R.id.et_buy_price);
		parent.parent.previousPricePbLayout = (LinearLayout) parent.parent.findViewById(R.id.linlay_previous_price_pb);
		parent.parent.priceBoxPbLayout = (LinearLayout) parent.parent.findViewById(R.id.linlay_price_box_pb);
		parent.parent.submitBtnPbLayout = (LinearLayout) parent.parent.findViewById(R.id.linlay_submit_btn_pb);
		parent.parent.offeredTimestampPbView = (TextView) parent.parent.findViewById(R.id.tv_price_offerd_timestamp_pb);
		parent.parent.priceOfferedPbView = (TextView) parent.parent.findViewById(R.id.tv_price_offered_pb);
		parent.parent.confirmedPbView = (TextView) parent.parent.findViewById(R.id.tv_confirmed_pb);
		parent.parent.timestampPbLabel = (TextView) parent.parent.findViewById(R.id.lbl_timestamp_pb);
		parent.parent.priceOfferedPbLabel = (TextView) parent.parent.findViewById(R.id.lbl_price_offered_pb);
		parent.parent.confirmedPbLabel = (TextView) parent.parent.findViewById(R.id.lbl_confirmed_pb);

		parent.parent.chatUserButton.setVisibility(View.GONE);
		parent.parent.favouriteButton.setVisibility(View.GONE);
		parent.parent.buyNowButton.setEnabled(false);
		// The USD price label is reused to show the sold text.
		parent.parent.priceUsdLabel.setVisibility(View.VISIBLE);
		parent.parent.priceUsdLabel
				.setText("This item has been sold.");

	}
	
}
