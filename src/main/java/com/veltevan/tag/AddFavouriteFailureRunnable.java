/*
 * Shows a retry toast on the task's activity; AddFavouriteTask queues it when the server's trimmed
 * reply is anything but "inserted".
 */
package com.veltevan.tag;

import android.widget.Toast;

class AddFavouriteFailureRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error adding. Please try again!", Toast.LENGTH_SHORT).show();
	}
	final private AddFavouriteTask task;
	
	AddFavouriteFailureRunnable(AddFavouriteTask task){
		this.task = task;
	}
}
