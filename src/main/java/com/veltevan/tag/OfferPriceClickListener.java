/*
 * Checks a price typed into an offer field. If it is a whole number above the current price, it is
 * sent on a new thread running BuyUpdateRunnable together with the product id, the button and the
 * text view. The submit button is disabled once a non-empty price is entered and is re-enabled
 * only when the offer is refused.
 */
package com.veltevan.tag;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

class OfferPriceClickListener implements OnClickListener {

	final UserOffersAdapter adapter;
	
	private final TextView offeredPriceText;
	private final Button submitButton;
	private final String currentPrice;
	private final String productId;
	
	OfferPriceClickListener(UserOffersAdapter adapter, TextView offeredPriceText, Button submitButton, String currentPrice, String productId) {
		this.adapter = adapter;
		this.offeredPriceText = offeredPriceText;
		this.submitButton = submitButton;
		this.currentPrice = currentPrice;
		this.productId = productId; 
	}
	
	@Override
	public void onClick(View view) {

		String submittedPrice = offeredPriceText.getText().toString();

		// Empty input only sets a hint; the button stays enabled and nothing is sent.
		if (submittedPrice.equalsIgnoreCase("")) {
			offeredPriceText.setHint("Please enter price");
		} else {

			// Disabled before the check so repeated taps cannot start a second update while this
			// one is decided.
			submitButton.setEnabled(false);

			int initialPrice = 0, newPrice = 0;
			try {
				// If currentPrice fails to parse, the next line never runs, so both prices stay 0
				// and the offer is refused.
				initialPrice = Integer.parseInt(currentPrice.trim().toString());
				newPrice = Integer.parseInt(submittedPrice.trim().toString());
			} catch (NumberFormatException e) {
				// not a whole number: refused below as not higher
			}

			// Example: current "50" with typed "50" gives 50 <= 50, so the field is cleared and
			// the button re-enabled; typed "abc" leaves newPrice at 0 and is refused whenever
			// initialPrice is 0 or more.
			if (newPrice <= initialPrice) {
				offeredPriceText.setText("");
				offeredPriceText.setHint("Please offer a higher price");
				submitButton.setEnabled(true);
			}

			// On this path the button stays disabled here. The untrimmed typed text, not the
			// parsed number, is handed to BuyUpdateRunnable.
			if (newPrice > initialPrice) {
				Thread buyUpdateThread = new Thread(new BuyUpdateRunnable(this,submittedPrice,currentPrice,productId,submitButton,offeredPriceText));
				buyUpdateThread.start();
			}

		}
	}

}
