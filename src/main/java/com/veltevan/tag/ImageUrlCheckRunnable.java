package com.veltevan.tag;

import android.os.Handler;
import android.os.Looper;

/**
 * Checks activity.imagePath and, if it is neither empty nor the text "NULL" (trimmed, any case),
 * posts ImageLoadRunnable2 to the main thread.
 */
class ImageUrlCheckRunnable implements Runnable {
	final userpage activity;

	ImageUrlCheckRunnable(userpage activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			// trim runs before the null check, so a null path throws NullPointerException, which
			// is caught below and nothing loads.
			if (!activity.imagePath.trim().equalsIgnoreCase("NULL")
					&& activity.imagePath != null && !activity.imagePath.isEmpty()) {
				new Handler(Looper.getMainLooper())
						.post(new ImageLoadRunnable2(this));
			}
		} catch (NumberFormatException e) {
		} catch (Exception e) {

		}
	}
}
