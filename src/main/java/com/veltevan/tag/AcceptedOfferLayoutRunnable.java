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
	final RefreshTask2 holder;

	AcceptedOfferLayoutRunnable(RefreshTask2 refreshtask2) {
		holder = refreshtask2;
	}

	@Override
	public void run() {
		(holder.owner).offerState = 0;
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

		(holder.owner).timestampPbLabel.setVisibility(View.VISIBLE);
		(holder.owner).priceOfferedPbLabel.setVisibility(View.VISIBLE);
		(holder.owner).confirmedPbLabel.setVisibility(View.VISIBLE);

		(holder.owner).offeredTimestampPbView.setVisibility(View.VISIBLE);
		(holder.owner).priceOfferedPbView.setVisibility(View.VISIBLE);
		(holder.owner).confirmedPbView.setVisibility(View.VISIBLE);

		(holder.owner).submitPriceButton.setText("Update offer");
		(holder.owner).offeredTimestampPbView
				.setText((holder.owner).offerTimestamp);
		(holder.owner).priceOfferedPbView
				.setText((holder.owner).offeredPrice);
		(holder.owner).confirmedPbView
				.setText("Your offer has been accepted");
	}
}
