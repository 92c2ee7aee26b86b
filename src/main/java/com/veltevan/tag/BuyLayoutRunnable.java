package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the panel for a first offer (offerState 2): an empty price field plus a submit button.
 */
class BuyLayoutRunnable implements Runnable {
	final RefreshTask2 holder;

	BuyLayoutRunnable(RefreshTask2 refreshtask2) {
		holder = refreshtask2;
	}

	@Override
	public void run() {
		(holder.owner).offerState = 2;
		(holder.owner).viewStub.setLayoutResource(R.layout.product_buy);
		(holder.owner).viewStub.inflate();
		(holder.owner).viewStub.requestFocus();
		(holder.owner).submitPriceButton = (Button) (holder.owner)
				.findViewById(R.id.btn_price_submit);
		(holder.owner).priceUsdLabel = (TextView) (holder.owner)
				.findViewById(R.id.lbl_price_usd);
		(holder.owner).buyPriceEdit = (EditText) (holder.owner)
				.findViewById(R.id.et_buy_price);
		(holder.owner).previousPricePbLayout = (LinearLayout) (holder.owner)
				.findViewById(R.id.linlay_previous_price_pb);
		(holder.owner).priceBoxPbLayout = (LinearLayout) (holder.owner)
				.findViewById(R.id.linlay_price_box_pb);
		(holder.owner).submitBtnPbLayout = (LinearLayout) (holder.owner)
				.findViewById(R.id.linlay_submit_btn_pb);
		(holder.owner).offeredTimestampPbView = (TextView) (holder.owner)
				.findViewById(R.id.tv_price_offerd_timestamp_pb);
		(holder.owner).priceOfferedPbView = (TextView) (holder.owner)
				.findViewById(R.id.tv_price_offered_pb);
		(holder.owner).confirmedPbView = (TextView) (holder.owner)
				.findViewById(R.id.tv_confirmed_pb);
		(holder.owner).timestampPbLabel = (TextView) (holder.owner)
				.findViewById(R.id.lbl_timestamp_pb);
		(holder.owner).priceOfferedPbLabel = (TextView) (holder.owner)
				.findViewById(R.id.lbl_price_offered_pb);
		(holder.owner).confirmedPbLabel = (TextView) (holder.owner)
				.findViewById(R.id.lbl_confirmed_pb);
		// Failures while showing the input views are ignored, but the listener below is still
		// attached.
		try {
			(holder.owner).buyPriceEdit.setVisibility(View.VISIBLE);
			(holder.owner).submitPriceButton.setVisibility(View.VISIBLE);
			(holder.owner).priceUsdLabel.setVisibility(View.VISIBLE);
			(holder.owner).buyNowButton.setEnabled(true);

		} catch (Exception ex1) {

		}
		(holder.owner).submitPriceButton
				.setOnClickListener(new BuyClickListener(this));
	}

}
