/*
 * Shows a short "Error, try again!" toast over the seller-info task's activity; SellerInfoTask
 * posts it to the UI thread when its request fails.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ErrorToastRunnable3 implements Runnable
	{
		final SellerInfoTask owner;

		
		@Override
		public void run()
			{
				Toast.makeText(owner.owner,"Error, try again!", Toast.LENGTH_SHORT).show();
			}

		ErrorToastRunnable3(SellerInfoTask sellerInfoTask)
			{
				owner = sellerInfoTask;
			}
	}
