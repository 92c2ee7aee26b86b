/*
 * Checks a raised offer typed into the pending-offer panel. When it is above the parent's stored
 * offeredPrice, it hands the offer to a SubmitOfferRunnable on a new worker thread.
 */
package com.veltevan.tag;

import android.view.View;

class OfferSubmitClickListener implements android.view.View.OnClickListener {
	final OfferUpdateLayoutRunnable holder;

	OfferSubmitClickListener(OfferUpdateLayoutRunnable offerUpdateLayout) {
		holder = offerUpdateLayout;
	}

	@Override
	public void onClick(View view) {

		String price_new = (holder.holder.parent).buyPriceEdit
				.getText().toString();

		// The blank check doesn't trim, so "  " gets past it and is then rejected by the parse
		// below.
		if (price_new.equalsIgnoreCase(""))
			(holder.holder.parent).buyPriceEdit
					.setHint("Please enter price");
		else {

			(holder.holder.parent).submitPriceButton.setEnabled(false);
			// Both values must be whole numbers. Input like "12.5" is cleared and asked for again,
			// and the button is enabled again.
			int previousPrice = Integer.parseInt((holder.holder.parent).offeredPrice
					.trim().toString());
			int newPrice;
			try {
				newPrice = Integer.parseInt(price_new.trim().toString());
			} catch (NumberFormatException e) {
				(holder.holder.parent).buyPriceEdit.setText("");
				(holder.holder.parent).buyPriceEdit.setHint("Please enter price");
				(holder.holder.parent).submitPriceButton.setEnabled(true);
				return;
			}
			// The two checks cover every case. With a previous offer of 40, an entry of 40 is
			// cleared and gets a higher-price hint, and the button is unlocked. An entry of 41
			// starts the worker with the untrimmed text and leaves the button disabled here.
			if (newPrice <= previousPrice) {
				(holder.holder.parent).buyPriceEdit.setText("");
				(holder.holder.parent).buyPriceEdit
						.setHint("Please offer a higher price");
				(holder.holder.parent).submitPriceButton
						.setEnabled(true);
			}

			if (newPrice > previousPrice) {
				(holder.holder.parent).workerThread = new Thread(
						new SubmitOfferRunnable(this, price_new));
				(holder.holder.parent).workerThread.start();
			}

		}

	}

}
