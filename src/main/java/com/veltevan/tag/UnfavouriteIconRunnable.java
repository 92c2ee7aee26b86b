/*
 * On the UI thread, sets the favourite image to the unfav drawable for a DeleteFavouriteTask.
 */
package com.veltevan.tag;

class UnfavouriteIconRunnable implements Runnable {

	@Override
	public void run() {
		task.activity.favImageView.setImageDrawable(task.activity.getResources().getDrawable(R.drawable.unfav));
	}
	final private DeleteFavouriteTask task;
	
	UnfavouriteIconRunnable(DeleteFavouriteTask task){
		this.task = task;
	}
}
