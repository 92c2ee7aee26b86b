/*
 * Runs on the worker thread that OfferSubmitClickListener starts, and launches a
 * BuyPriceUpdateTask with the offered price.
 */
package com.veltevan.tag;

class SubmitOfferRunnable implements Runnable {
	final OfferSubmitClickListener holder;
	/**
	 * The text exactly as typed in the price field, untrimmed.
	 */
	private final String offeredPrice;

	SubmitOfferRunnable(OfferSubmitClickListener offerSubmitListener, String price) {
		holder = offerSubmitListener;
        offeredPrice = price;
	}

	@Override
	public void run() {
		// The catch re-enables the button on the UI thread.
		try {
			(new BuyPriceUpdateTask((holder.holder.holder.parent))).execute(new String[] { offeredPrice });
		} catch (Exception ex) {
			(holder.holder.holder.parent).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					(holder.holder.holder.parent).submitPriceButton.setEnabled(true);
				}
			});
		}

	}

}
