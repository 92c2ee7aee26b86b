/*
 * Background job that uploads image slot 0 by passing the activity's imagePath0 and uploadName0 to
 * uploadFile, reading both when the thread runs.
 */
package com.veltevan.tag;

class UploadFirstImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadFirstImageRunnable(SubmitClickListener2 submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath0, 
				submitListener.activity.uploadName0);
	}
}
