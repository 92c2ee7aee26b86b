/*
 * On click, disables the fragment's otherItemsView and starts OpenSellersTask for the fragment;
 * nothing here enables the view again.
 */
package com.veltevan.tag;

import android.view.View;

class ProductInfoClickListener implements View.OnClickListener
	{
		final view_product_backup owner;
		
		
		
		@Override
		public void onClick(View v)
			{
				owner.otherItemsView.setEnabled(false);
				new OpenSellersTask(owner).execute();

			}

		ProductInfoClickListener(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
