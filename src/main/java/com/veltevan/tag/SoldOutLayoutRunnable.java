/*
 * Builds the sold-out panel. It inflates product_buy into the fragment's stub and stores each view
 * in the fragment's fields, as the other layout runnables do, then shows only the price label with
 * a sold message. StatusLoadRunnable schedules it on the UI thread when the product's first status
 * field is "1".
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class SoldOutLayoutRunnable implements Runnable
	{
		final StatusLoadRunnable owner;
		
		
		
		@Override
		public void run()
			{
				owner.owner.viewStub.setLayoutResource(R.layout.product_buy);
				owner.owner.viewStub.inflate();
				owner.owner.viewStub.requestFocus();
				owner.owner.priceSubmitButton = (Button) owner.owner.getActivity()
						.findViewById(R.id.btn_price_submit);
				owner.owner.usdPriceLabel = (TextView) owner.owner.getActivity()
						.findViewById(R.id.lbl_price_usd);
				owner.owner.buyPriceInput = (EditText) owner.owner.getActivity()
						.findViewById(R.id.et_buy_price);
				owner.owner.previousPriceLayout = (LinearLayout) owner.owner.getActivity()
						.findViewById(R.id.linlay_previous_price_pb);
				owner.owner.priceBoxLayout = (LinearLayout) owner.owner.getActivity()
						.findViewById(R.id.linlay_price_box_pb);
				owner.owner.submitButtonLayout = (LinearLayout) owner.owner.getActivity()
						.findViewById(R.id.linlay_submit_btn_pb);
				owner.owner.offeredTimestampView = (TextView) owner.owner.getActivity()
						.findViewById(R.id.tv_price_offerd_timestamp_pb);
				owner.owner.priceOfferedView = (TextView) owner.owner.getActivity()
						.findViewById(R.id.tv_price_offered_pb);
				owner.owner.confirmedView = (TextView) owner.owner.getActivity()
						.findViewById(R.id.tv_confirmed_pb);
				owner.owner.timestampLabel = (TextView) owner.owner.getActivity()
						.findViewById(R.id.lbl_timestamp_pb);
				owner.owner.priceOfferedLabel = (TextView) owner.owner.getActivity()
						.findViewById(R.id.lbl_price_offered_pb);
				owner.owner.confirmedLabelView = (TextView) owner.owner.getActivity()
						.findViewById(R.id.lbl_confirmed_pb);
				// The price input and submit button keep the visibility the layout gives them, and
				// no click listener is set, so this state wires no buy or offer path.
				owner.owner.usdPriceLabel.setVisibility(View.VISIBLE);
				owner.owner.usdPriceLabel.setText("This item has been sold.");
			}

		SoldOutLayoutRunnable(StatusLoadRunnable statusLoader)
			{
				owner = statusLoader;
			}
	}
