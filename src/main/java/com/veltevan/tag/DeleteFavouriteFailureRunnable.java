/*
 * Shows a retry toast on the task's activity; DeleteFavouriteTask queues it when the trimmed reply
 * is anything other than "deleted".
 */
package com.veltevan.tag;

import android.widget.Toast;

class DeleteFavouriteFailureRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error deleting. Please try again!", Toast.LENGTH_SHORT).show();
	}
	final private DeleteFavouriteTask task;
	
	DeleteFavouriteFailureRunnable(DeleteFavouriteTask task){
		this.task = task;
	}
}
