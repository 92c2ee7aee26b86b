package com.veltevan.tag;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread. Sets the bitmap, or the placeholder when loading gave null.
 */
class ThumbnailDisplayer implements Runnable
{
	
	//class used by UserDatabase for displaying photo.
	final UserDatabase imageLoader;
	Bitmap bitmap;
	ThumbnailToLoad photoToLoad;
	
	public ThumbnailDisplayer(final UserDatabase imageLoader, Bitmap b, ThumbnailToLoad p)
	{
		this.imageLoader = imageLoader;
		bitmap=b;
		photoToLoad=p;
	}
	
	public void run()
	{
		// The view may be rebound between posting and running.
		if(imageLoader.imageViewReused(photoToLoad))
			return;
		if(bitmap!=null)
			photoToLoad.imageView.setImageBitmap(bitmap);
		else
			photoToLoad.imageView.setImageResource(imageLoader.placeholderRes);
	}
}
