/*
 * After an "inserted" reply, labels the report view "Reported!" and sets it enabled.
 */
package com.veltevan.tag;

class ReportSuccessRunnable implements Runnable {

	@Override
	public void run() {
		task.activity.reportItemView.setText("Reported!");
		task.activity.reportItemView.setEnabled(true);
		}
	final private ReportItemTask task;
	
	ReportSuccessRunnable(ReportItemTask task){
		this.task = task;
	}
}
