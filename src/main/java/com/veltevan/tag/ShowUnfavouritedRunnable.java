/*
 * Shows the unfavourited state by setting the unfav drawable and the label "+ Favourite". It
 * changes views, so it has to run on the UI thread.
 */
package com.veltevan.tag;

/**
 * Sets up UI after unfaving product
 */
class ShowUnfavouritedRunnable implements Runnable {
	
	view_product parent;

	ShowUnfavouritedRunnable(view_product parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Prints favState to standard output for tracing.
		System.out.println("FAVE0 " + parent.favState);
		parent.favImageView.setImageDrawable(parent.getResources()
				.getDrawable(R.drawable.unfav));
		parent.favouriteButton.setText("+ Favourite");
	}

}
