package com.veltevan.tag;

class UploadSecondImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadSecondImageRunnable(SubmitClickListener2 submitClickListener2) {
		this.submitListener = submitClickListener2;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath1, 
				submitListener.activity.uploadName1);
	}
}
