/*
 * Builds the form shown while the user's offer waits for the seller. It inflates product_buy into
 * the fragment's stub and stores each of its views in the fragment's fields. It then shows the
 * offer labels, the price input and the submit button, and fills them from the fragment's offer
 * fields. StatusLoadRunnable schedules it on the UI thread, and the button is wired to
 * OfferSubmitClickListener2, which only accepts a price above the current offer.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class OfferFormRunnable implements Runnable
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
				// Unlike in BuyFormRunnable, these calls have no try around them, so a view that
				// the layout lacks throws here and the remaining steps are skipped.
				owner.owner.timestampLabel.setVisibility(View.VISIBLE);
				owner.owner.priceOfferedLabel.setVisibility(View.VISIBLE);
				owner.owner.confirmedLabelView.setVisibility(View.VISIBLE);
				owner.owner.offeredTimestampView.setVisibility(View.VISIBLE);
				owner.owner.priceOfferedView.setVisibility(View.VISIBLE);
				owner.owner.confirmedView.setVisibility(View.VISIBLE);
				
				owner.owner.buyPriceInput.setVisibility(View.VISIBLE);
				owner.owner.priceSubmitButton.setVisibility(View.VISIBLE);
				owner.owner.usdPriceLabel.setVisibility(View.VISIBLE);
				owner.owner.priceSubmitButton.setText("Update offer");
				owner.owner.offeredTimestampView
						.setText(owner.owner.offerTimestamp);
				// The stored price gets a "$ " prefix for display, so offeredPrice "40" shows as
				// "$ 40". The field itself stays a bare number, because OfferSubmitClickListener2
				// parses it as an int.
				owner.owner.priceOfferedView.setText("$ "
						+ owner.owner.offeredPrice);
				// "Not Yet" fills the confirmation slot where AcceptedLayoutRunnable shows its
				// accepted message.
				owner.owner.confirmedView.setText("Not Yet");
				owner.owner.priceSubmitButton
						.setOnClickListener(new OfferSubmitClickListener2(this));
			}

		OfferFormRunnable(StatusLoadRunnable statusLoader)
			{
				owner = statusLoader;
			}
	}
