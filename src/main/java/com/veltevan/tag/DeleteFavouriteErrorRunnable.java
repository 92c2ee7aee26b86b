/*
 * Shows a short "Error deleting!" toast; DeleteFavouriteTask queues it for any exception other
 * than a timeout.
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteFavouriteErrorRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error deleting!", Toast.LENGTH_SHORT).show();
		}
	final private DeleteFavouriteTask task;
	
	DeleteFavouriteErrorRunnable(DeleteFavouriteTask task){
		this.task = task;
	}
}
