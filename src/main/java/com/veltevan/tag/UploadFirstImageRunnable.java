package com.veltevan.tag;

class UploadFirstImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadFirstImageRunnable(SubmitClickListener2 submitClickListener2) {
		this.submitListener = submitClickListener2;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath0, 
				submitListener.activity.uploadName0);
	}
}
