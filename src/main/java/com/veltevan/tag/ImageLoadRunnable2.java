package com.veltevan.tag;

/**
 * Starts an ImageDownloadTask for the activity's current imagePath. ImageUrlCheckRunnable posts it
 * to the main looper.
 */
class ImageLoadRunnable2 implements Runnable {
	final ImageUrlCheckRunnable checkRunnable;

	ImageLoadRunnable2(ImageUrlCheckRunnable checkRunnable) {
		this.checkRunnable = checkRunnable;
	}

	@Override
	public void run() {
		new ImageDownloadTask(checkRunnable.activity)
				.execute(new String[] { checkRunnable.activity.imagePath });
	}
}
