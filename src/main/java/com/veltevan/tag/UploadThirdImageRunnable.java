/*
 * Background job that uploads image slot 2 by passing the activity's imagePath2 and uploadName2 to
 * uploadFile, reading both when the thread runs.
 */
package com.veltevan.tag;

class UploadThirdImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadThirdImageRunnable(SubmitClickListener2 submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath2, 
				submitListener.activity.uploadName2);
	}
}
