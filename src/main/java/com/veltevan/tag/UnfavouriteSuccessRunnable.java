/*
 * Runs on the UI thread after a favourite is deleted. It resets the label to "+ Favourite", so
 * FavouriteClickListener sends an add next, and shows the unfav icon.
 */
package com.veltevan.tag;

class UnfavouriteSuccessRunnable implements Runnable {

	@Override
	public void run() {
		task.activity.favouriteButton.setText("+ Favourite");
		task.activity.favImageView.setImageDrawable(task.activity.getResources().getDrawable(R.drawable.unfav));
    	}
	final private DeleteFavouriteTask task;
	
	UnfavouriteSuccessRunnable(DeleteFavouriteTask task){
		this.task = task;
	}
}
