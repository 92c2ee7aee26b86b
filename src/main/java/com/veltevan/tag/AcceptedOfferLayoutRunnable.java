/*
 * Fills the product screen's price area with the accepted-offer panel. It must run on the UI
 * thread, since it changes views: it sets the parent's offerState to 0, inflates product_buy into
 * the parent's ViewStub, and stores each view of that layout in a field of the parent. It then
 * fills the offer rows from the parent's offerTimestamp and offeredPrice. The value 0 is the state
 * that OfferActionClickListener treats as an accepted offer.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the panel for an accepted offer (offerState 0). It shows the offer read-only, with no
 * submit listener attached.
 */
class AcceptedOfferLayoutRunnable implements Runnable {
	/**
	 * The RefreshTask2 whose parent activity holds every view and value this runnable reads and
	 * writes.
	 */
	final RefreshTask2 holder;

	AcceptedOfferLayoutRunnable(RefreshTask2 refreshTask) {
		holder = refreshTask;
	}

	/**
	 * offerState is set first, and then the stub is inflated. The lookups must follow inflation,
	 * because product_buy's views don't exist before it. A ViewStub inflates only once, so a
	 * second layout runnable on the same stub throws. The price row shows offeredPrice as stored:
	 * "40" appears as "40" here but as "$ 40" in OfferUpdateLayoutRunnable. The price field,
	 * submit button and USD label are not made visible here, so they keep the layout's own
	 * visibility.
	 */
	@Override
	public void run() {
		(holder.parent).offerState = 0;
		(holder.parent).viewStub.setLayoutResource(R.layout.product_buy);
		(holder.parent).viewStub.inflate();
		(holder.parent).viewStub.requestFocus();
		(holder.parent).submitPriceButton = (Button) (holder.parent)
				.findViewById(R.id.btn_price_submit);
		(holder.parent).priceUsdLabel = (TextView) (holder.parent)
				.findViewById(R.id.lbl_price_usd);
		(holder.parent).buyPriceEdit = (EditText) (holder.parent)
				.findViewById(R.id.et_buy_price);
		(holder.parent).previousPricePbLayout = (LinearLayout) (holder.parent)
				.findViewById(R.id.linlay_previous_price_pb);
		(holder.parent).priceBoxPbLayout = (LinearLayout) (holder.parent)
				.findViewById(R.id.linlay_price_box_pb);
		(holder.parent).submitBtnPbLayout = (LinearLayout) (holder.parent)
				.findViewById(R.id.linlay_submit_btn_pb);
		(holder.parent).offeredTimestampPbView = (TextView) (holder.parent)
				.findViewById(R.id.tv_price_offerd_timestamp_pb);
		(holder.parent).priceOfferedPbView = (TextView) (holder.parent)
				.findViewById(R.id.tv_price_offered_pb);
		(holder.parent).confirmedPbView = (TextView) (holder.parent)
				.findViewById(R.id.tv_confirmed_pb);
		(holder.parent).timestampPbLabel = (TextView) (holder.parent)
				.findViewById(R.id.lbl_timestamp_pb);
		(holder.parent).priceOfferedPbLabel = (TextView) (holder.parent)
				.findViewById(R.id.lbl_price_offered_pb);
		(holder.parent).confirmedPbLabel = (TextView) (holder.parent)
				.findViewById(R.id.lbl_confirmed_pb);

		(holder.parent).timestampPbLabel.setVisibility(View.VISIBLE);
		(holder.parent).priceOfferedPbLabel.setVisibility(View.VISIBLE);
		(holder.parent).confirmedPbLabel.setVisibility(View.VISIBLE);

		(holder.parent).offeredTimestampPbView.setVisibility(View.VISIBLE);
		(holder.parent).priceOfferedPbView.setVisibility(View.VISIBLE);
		(holder.parent).confirmedPbView.setVisibility(View.VISIBLE);

		(holder.parent).submitPriceButton.setText("Update offer");
		(holder.parent).offeredTimestampPbView
				.setText((holder.parent).offerTimestamp);
		(holder.parent).priceOfferedPbView
				.setText((holder.parent).offeredPrice);
		(holder.parent).confirmedPbView
				.setText("Your offer has been accepted");
	}
}
