/*
 * Background job that uploads image slot 1 by passing the activity's imagePath1 and uploadName1 to
 * uploadFile, reading both when the thread runs.
 */
package com.veltevan.tag;

class UploadSecondImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadSecondImageRunnable(SubmitClickListener2 submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath1, 
				submitListener.activity.uploadName1);
	}
}
