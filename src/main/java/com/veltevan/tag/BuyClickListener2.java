/*
 * Submits the buyer's first price from the form built by BuyFormRunnable; the fragment is reached
 * through owner.owner.owner.
 */
package com.veltevan.tag;

import android.view.View;

class BuyClickListener2 implements View.OnClickListener
	{
		final BuyFormRunnable owner;
		@Override
		public void onClick(View v)
			{
				// Input and button are disabled before the text is read. Blank or whitespace-only
				// text enables both again and shows a hint; any other text goes unchanged to
				// BuyProductTask.
				owner.owner.owner.buyPriceInput.setEnabled(false);
				owner.owner.owner.priceSubmitButton.setEnabled(false);

				String buyPrice = owner.owner.owner.buyPriceInput.getText()
						.toString();
				if (buyPrice.trim().toString()
						.equalsIgnoreCase(""))
					{
						
						owner.owner.owner.buyPriceInput
								.setHint("Please enter price");
						owner.owner.owner.buyPriceInput
								.setEnabled(true);
						owner.owner.owner.priceSubmitButton
								.setEnabled(true);
					}
				else
					new BuyProductTask(owner.owner.owner)
							.execute(buyPrice);
			}

		BuyClickListener2(BuyFormRunnable buyForm)
			{
				owner = buyForm;
			}
	}
