/*
 * Builds the first-purchase form, shown when the user has not yet offered a price. It inflates the
 * product_buy layout into the fragment's stub and stores every view of it in the fragment's
 * fields. It then shows the price input, submit button and price label, and attaches
 * BuyClickListener2 to the button. StatusLoadRunnable schedules it on the UI thread, and its owner
 * field holds the fragment.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class BuyFormRunnable implements Runnable
	{
		final StatusLoadRunnable owner;
		
		@Override
		public void run()
			{
				owner.owner.viewStub.setLayoutResource(R.layout.product_buy);
				owner.owner.viewStub.inflate();
				owner.owner.viewStub.requestFocus();
				owner.owner.priceSubmitButton = (Button) owner.owner.getActivity().findViewById(
								R.id.btn_price_submit);
				owner.owner.usdPriceLabel = (TextView) owner.owner.getActivity().findViewById(
						R.id.lbl_price_usd);
				owner.owner.buyPriceInput = (EditText) owner.owner.getActivity().findViewById(
						R.id.et_buy_price);
				owner.owner.previousPriceLayout = (LinearLayout) owner.owner.getActivity()
						.findViewById(R.id.linlay_previous_price_pb);
				owner.owner.priceBoxLayout = (LinearLayout) owner.owner.getActivity().findViewById(
						R.id.linlay_price_box_pb);
				owner.owner.submitButtonLayout = (LinearLayout) owner.owner.getActivity()
						.findViewById(R.id.linlay_submit_btn_pb);
				owner.owner.offeredTimestampView = (TextView) owner.owner.getActivity()
						.findViewById(R.id.tv_price_offerd_timestamp_pb);
				owner.owner.priceOfferedView = (TextView) owner.owner.getActivity().findViewById(
						R.id.tv_price_offered_pb);
				owner.owner.confirmedView = (TextView) owner.owner.getActivity().findViewById(
						R.id.tv_confirmed_pb);
				owner.owner.timestampLabel = (TextView) owner.owner.getActivity().findViewById(
						R.id.lbl_timestamp_pb);
				owner.owner.priceOfferedLabel = (TextView) owner.owner.getActivity()
						.findViewById(R.id.lbl_price_offered_pb);
				owner.owner.confirmedLabelView = (TextView) owner.owner.getActivity()
						.findViewById(R.id.lbl_confirmed_pb);
				// Any exception from showing these three views is discarded, including one from a
				// null view after a failed lookup, and the listener below is still set.
				try
					{
						owner.owner.buyPriceInput.setVisibility(View.VISIBLE);
					owner.owner.	priceSubmitButton.setVisibility(View.VISIBLE);
					owner.owner.	usdPriceLabel.setVisibility(View.VISIBLE);
					}
				catch (Exception e)
					{
						
					}
				// The listener receives this runnable and reaches the same fragment fields through
				// owner.owner.owner.
				owner.owner.priceSubmitButton
						.setOnClickListener(new BuyClickListener2(this));
			}

		BuyFormRunnable(StatusLoadRunnable statusLoader)
			{
				owner = statusLoader;
			}
	}
