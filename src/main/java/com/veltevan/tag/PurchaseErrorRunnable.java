/*
 * Shows an "Error, try again!" toast in the adapter context reached through BuyUpdateRunnable's
 * click listener. It then enables the given buy button again so the user can retry, and it must
 * run on the UI thread because it touches a view.
 */
package com.veltevan.tag;

import android.widget.Button;
import android.widget.Toast;

class PurchaseErrorRunnable implements Runnable
	{
		final BuyUpdateRunnable owner;
		private final Button button;
		@Override
		public void run()
			{
				Toast.makeText(owner.offerPriceClickListener.adapter.context, "Error, try again!", Toast.LENGTH_SHORT).show();
				button.setEnabled(true);
			}

		PurchaseErrorRunnable(BuyUpdateRunnable buyUpdateRunnable, Button buyButton)
			{
				owner = buyUpdateRunnable;
				button = buyButton;
			}
	}
