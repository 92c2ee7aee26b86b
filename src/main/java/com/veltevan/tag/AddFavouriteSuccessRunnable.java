/*
 * Runs on the UI thread after a favourite is inserted: it sets the button label that
 * FavouriteClickListener reads to "- Favourite" and shows the fav icon.
 */
package com.veltevan.tag;

class AddFavouriteSuccessRunnable implements Runnable {

	@Override
	public void run() {
		task.activity.favouriteButton.setText("- Favourite");
		task.activity.favImageView.setImageDrawable(task.activity.getResources().getDrawable(R.drawable.fav));
    	}
	final private AddFavouriteTask task;
	
	AddFavouriteSuccessRunnable(AddFavouriteTask task){
		this.task = task;
	}
}
