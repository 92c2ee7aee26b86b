/*
 * ReportItemTask queues this when the trimmed reply isn't "inserted"; it shows a retry toast and
 * sets the report view enabled so the user can send again.
 */
package com.veltevan.tag;

import android.widget.Toast;

class ReportFailureRunnable implements Runnable {

	@Override
	public void run() {
		//if there is an error
		Toast.makeText(task.activity, "Error adding. Please try again!", Toast.LENGTH_SHORT).show();
		task.activity.reportItemView.setEnabled(true);
	}
	final private ReportItemTask task;
	
	ReportFailureRunnable(ReportItemTask task){
		this.task = task;
	}
}
