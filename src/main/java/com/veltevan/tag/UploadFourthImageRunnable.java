package com.veltevan.tag;

class UploadFourthImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadFourthImageRunnable(SubmitClickListener2 submitClickListener2) {
		this.submitListener = submitClickListener2;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath3, 
				submitListener.activity.uploadName3);
	}
}
