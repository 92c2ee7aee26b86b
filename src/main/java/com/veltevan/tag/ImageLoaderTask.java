package com.veltevan.tag;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageLoaderTask implements Runnable
{
	//class used by ImageLoader for loading photo
		final ImageLoader imageLoader;
		ImageToLoad photoToLoad;
		
		ImageLoaderTask(final ImageLoader imageLoader, ImageToLoad photoToLoad)
		{
			this.imageLoader = imageLoader;
			this.photoToLoad = photoToLoad;
		}
		
		public void run()
		{
			// Skips the download when the view was already rebound.
			if(imageLoader.imageViewReused(photoToLoad))
				return;
			Bitmap bmp = imageLoader.getBitmap(photoToLoad.url);
			// Null results are cached too; get then returns null, so a later display queues
			// another load.
			imageLoader.memoryCache.put(photoToLoad.url, bmp);
			// Checked again because the view may be reused during the download.
			if(imageLoader.imageViewReused(photoToLoad))
				return;
			ImageDisplayer displayer = new ImageDisplayer(imageLoader, bmp, photoToLoad);
			// The view's context must be an Activity, or this cast throws.
			Activity activity=(Activity)photoToLoad.imageView.getContext();
			activity.runOnUiThread(displayer);
		}
}
