/*
 * ReportItemTask queues this for exceptions other than timeouts; it shows a short error toast and
 * does not change the report view.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ReportErrorRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error adding!", Toast.LENGTH_SHORT).show();
		}
	final private ReportItemTask task;
	
	ReportErrorRunnable(ReportItemTask task){
		this.task = task;
	}
}
