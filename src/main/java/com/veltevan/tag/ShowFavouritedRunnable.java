/*
 * Shows the favourited state by setting the fav drawable and the label "- Favourite". It has to
 * run on the UI thread because it changes views.
 */
package com.veltevan.tag;

/**
 * Sets up UI after faving product
 */
class ShowFavouritedRunnable implements Runnable {

	view_product parent;

	ShowFavouritedRunnable(view_product parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		System.out.println("FAVE1 " + parent.favState);
		parent.favImageView.setImageDrawable(parent.getResources()
				.getDrawable(R.drawable.fav));
		parent.favouriteButton.setText("- Favourite");
	}

}
