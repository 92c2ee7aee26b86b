/*
 * Loads one thumbnail on the loader's pool. It stops early if the view was reused, then fetches
 * the bitmap and caches it, even when it is null. It checks for reuse a second time because the
 * view may be rebound during a slow download. Finally it posts a displayer to the UI thread.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.graphics.Bitmap;

class ThumbnailLoaderTask implements Runnable
{
	//class used by ThumbnailLoader for loading photo
		final ThumbnailLoader thumbnailLoader;
		ThumbnailToLoad photoToLoad;
		
		ThumbnailLoaderTask(final ThumbnailLoader thumbnailLoader, ThumbnailToLoad photoToLoad)
		{
			this.thumbnailLoader = thumbnailLoader;
			this.photoToLoad = photoToLoad;
		}
		
		public void run()
		{
			if(thumbnailLoader.imageViewReused(photoToLoad))
				return;
			Bitmap bmp = thumbnailLoader.getBitmap(photoToLoad.url);
			thumbnailLoader.memoryCache.put(photoToLoad.url, bmp);
			if(thumbnailLoader.imageViewReused(photoToLoad))
				return;
			ThumbnailDisplayer displayer = new ThumbnailDisplayer(thumbnailLoader, bmp, photoToLoad);
			// The view's context must be an Activity, otherwise this cast throws.
			Activity activity=(Activity)photoToLoad.imageView.getContext();
			activity.runOnUiThread(displayer);
		}
}
