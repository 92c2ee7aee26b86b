/*
 * Adds or removes the product as a favourite, choosing the task from the button's current text
 * without regard to case.
 */
package com.veltevan.tag;

import android.view.View;

class FavouriteClickListener2 implements View.OnClickListener
	{
		final view_product_backup owner;
		@Override
		public void onClick(View v)
			{
				// Text "+ Favourite" starts AddFavouriteTask2 and "- Favourite" starts
				// DeleteFavouriteTask2; any other text does nothing.
				if (owner.favouriteButton.getText().toString().equalsIgnoreCase("+ Favourite"))
					{
						
						new AddFavouriteTask2(owner)
								.execute();
					}
				else if (owner.favouriteButton.getText().toString().equalsIgnoreCase("- Favourite"))
					new DeleteFavouriteTask2(owner).execute();

			}

		FavouriteClickListener2(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
