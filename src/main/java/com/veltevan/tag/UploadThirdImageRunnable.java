package com.veltevan.tag;

class UploadThirdImageRunnable implements Runnable {

	final SubmitClickListener2 submitListener;

	UploadThirdImageRunnable(SubmitClickListener2 submitClickListener2) {
		this.submitListener = submitClickListener2;
	}

	@Override
	public void run() {
		this.submitListener.activity.uploadFile(this.submitListener.activity.imagePath2, 
				submitListener.activity.uploadName2);
	}
}
