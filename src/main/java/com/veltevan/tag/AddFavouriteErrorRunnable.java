/*
 * Shows a short "Error adding!" toast on the task's activity; AddFavouriteTask queues it for any
 * exception other than a timeout.
 */
package com.veltevan.tag;

import android.widget.Toast;

class AddFavouriteErrorRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error adding!", Toast.LENGTH_SHORT).show();
		}
	final private AddFavouriteTask task;
	
	AddFavouriteErrorRunnable(AddFavouriteTask task){
		this.task = task;
	}
}
