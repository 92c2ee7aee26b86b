/*
 * On click, disables the fragment's chatUserButton and starts LoadSellerTask for the fragment;
 * nothing here enables the button again.
 */
package com.veltevan.tag;

import android.view.View;

class ReserveClickListener implements View.OnClickListener
	{
		final view_product_backup owner;
		@Override
		public void onClick(View v)
			{
				owner.chatUserButton.setEnabled(false);
				new LoadSellerTask(owner).execute();

			}

		ReserveClickListener(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
