/*
 * On the UI thread, sets the favourite image to the fav drawable for an AddFavouriteTask.
 */
package com.veltevan.tag;

class FavouriteIconRunnable implements Runnable {

	@Override
	public void run() {
		task.activity.favImageView.setImageDrawable(task.activity.getResources().getDrawable(R.drawable.fav));
	}
	final private AddFavouriteTask task;
	
	FavouriteIconRunnable(AddFavouriteTask task){
		this.task = task;
	}
}
