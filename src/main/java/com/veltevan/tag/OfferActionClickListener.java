/*
 * Turns a buy-now tap into a submit of the list price, taken as the second word of the owner's
 * priceRange. It disables buyNowButton whenever it submits or reports an accepted offer. Any
 * offerState other than 0, 1 or 2 only prints the state.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Toast;

/**
 * Buy-now handler. Its behaviour depends on offerState, which the layout runnables set.
 */
class OfferActionClickListener implements android.view.View.OnClickListener {
	/**
	 * The activity whose priceRange, offerState, offeredPrice and buyNowButton this listener
	 * reads; it is also passed to BuyPriceSubmitTask.
	 */
	final view_product owner;

	OfferActionClickListener(view_product productActivity) {
		owner = productActivity;
	}

	@Override
	public void onClick(View view) {
		// priceRange needs at least two space-separated parts, for example "$ 50", which gives
		// "50". It is split before offerState is checked, so even state 0 needs this shape.
		String priceParts[] = (owner).priceRange.split(" ");
		String price = priceParts[1].trim();
		System.out.println((new StringBuilder("offered: "))
				.append((owner).offerState).toString());

		if ((owner).offerState == 1) {
			int listPrice = Integer.parseInt(price);
			int pendingOffer = Integer.parseInt((owner).offeredPrice.trim());
			System.out.println((new StringBuilder("pn: ")).append(listPrice)
					.toString());
			System.out.println((new StringBuilder("price_of: ")).append(
					pendingOffer).toString());

			// For a pending offer, the list price is submitted only if it is above the offered
			// price. A list price of 50 against an offer of "40" submits "50". An offer of 50 or
			// more does nothing and leaves the button enabled.
			if (listPrice > pendingOffer) {
				new BuyPriceSubmitTask(owner).execute(new String[] { price });
				(owner).buyNowButton.setEnabled(false);
			}
		}

		if ((owner).offerState == 0) {
			Toast.makeText(owner,
					"Your previous offer has been accepted!",
					Toast.LENGTH_SHORT).show();
			(owner).buyNowButton.setEnabled(false);
		}

		// With no earlier offer, the list price is submitted straight away.
		if ((owner).offerState == 2) {
			new BuyPriceSubmitTask(owner).execute(new String[] { price });
			(owner).buyNowButton.setEnabled(false);
		}
	}

}
