/*
 * Picks add or delete from the favourite button's current label. "+ Favourite" starts
 * AddFavouriteTask, "- Favourite" starts DeleteFavouriteTask, and any other label does nothing.
 * Each success runnable swaps the label, so the next tap sends the opposite request.
 */
package com.veltevan.tag;

import android.view.View;

class FavouriteClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
			if (activity.favouriteButton.getText().toString().equalsIgnoreCase("+ Favourite")) {
				//Favourite Item
				new AddFavouriteTask(activity).execute();
			}
			else if (activity.favouriteButton.getText().toString().equalsIgnoreCase("- Favourite")) {
				//Unfavourite Item
				new DeleteFavouriteTask(activity).execute();
			}
			
	}
	final private view_product activity;
	
	FavouriteClickListener(view_product activity){
		this.activity = activity;
	}
}
