/*
 * Background job that uploads image slot 3 by passing the activity's imagePath3 and uploadName3 to
 * uploadFile, reading both when the thread runs.
 */
package com.veltevan.tag;

class UploadFourthImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadFourthImageRunnable(SubmitClickListener2 submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath3, 
				submitListener.activity.uploadName3);
	}
}
