/*
 * Checks a raised offer from the pending-offer form. If the offer beats the current one, it starts
 * a thread that sends the offer through UpdatePriceTask.
 */
package com.veltevan.tag;

import android.view.View;

class OfferSubmitClickListener2 implements View.OnClickListener
	{
		final OfferFormRunnable owner;
		@Override
		public void onClick(View v)
			{
				String offerPrice = owner.owner.owner.buyPriceInput.getText()
						.toString();

				// Only an exactly empty string gets this hint, and the button stays enabled.
				// Whitespace-only text passes this check and is then caught by the parse below.
				if (offerPrice.equalsIgnoreCase(""))
					{
						
						owner.owner.owner.buyPriceInput
								.setHint("Please enter price");

					}
				else
					{
						owner.owner.owner.priceSubmitButton.setEnabled(false);
						// Non-integer input, such as "12.5", is cleared and asked for again, and
						// the button is enabled again.
						int previousOffer = Integer
								.parseInt(owner.owner.owner.offeredPrice.trim()
										.toString());
						int currentOffer;
						try
							{
								currentOffer = Integer.parseInt(offerPrice.trim()
										.toString());
							}
						catch (NumberFormatException e)
							{
								owner.owner.owner.buyPriceInput.setText("");
								owner.owner.owner.buyPriceInput
										.setHint("Please enter price");
								owner.owner.owner.priceSubmitButton.setEnabled(true);
								return;
							}
						
						// Both offers are compared as ints. Against a current offer of 40, an
						// entry of 40 or lower clears the box and enables the button again, while
						// 41 passes. The two conditions exclude each other, so exactly one branch
						// runs.
						if (currentOffer <= previousOffer)
							{
								owner.owner.owner.buyPriceInput.setText("");
								owner.owner.owner.buyPriceInput
										.setHint("Please offer a higher price");
								owner.owner.owner.priceSubmitButton
										.setEnabled(true);
							}
						if (currentOffer > previousOffer)
							{
								
								// The thread is kept in the fragment's primaryThread field; on
								// this path the submit button is left disabled.
								owner.owner.owner.primaryThread = new Thread(
										new StartOfferThreadRunnable(this,
												offerPrice));
								owner.owner.owner.primaryThread.start();
							}
					}

			}

		OfferSubmitClickListener2(OfferFormRunnable offerForm)
			{
				owner = offerForm;
			}
	}
