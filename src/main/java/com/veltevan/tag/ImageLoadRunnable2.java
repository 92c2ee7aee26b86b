package com.veltevan.tag;

class ImageLoadRunnable2 implements Runnable {
	final ImageUrlCheckRunnable holder;

	ImageLoadRunnable2(ImageUrlCheckRunnable imageUrlCheckRunnable) {
		this.holder = imageUrlCheckRunnable;
	}

	@Override
	public void run() {
		new ImageDownloadTask(holder.activity)
				.execute(new String[] { holder.activity.imagePath });
	}
}
