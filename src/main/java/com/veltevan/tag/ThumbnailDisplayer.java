/*
 * Runs on the UI thread after a thumbnail load. It shows the bitmap, or the placeholder when
 * loading gave null.
 */
package com.veltevan.tag;

import android.graphics.Bitmap;

class ThumbnailDisplayer implements Runnable
{
	
	//class used by ThumbnailLoader for displaying photo.
	final ThumbnailLoader imageLoader;
	Bitmap bitmap;
	ThumbnailToLoad photoToLoad;
	
	public ThumbnailDisplayer(final ThumbnailLoader imageLoader, Bitmap loaded, ThumbnailToLoad toLoad)
	{
		this.imageLoader = imageLoader;
		bitmap=loaded;
		photoToLoad=toLoad;
	}
	
	public void run()
	{
		// If the view was rebound to another URL during loading, this result is stale and is
		// skipped, so a newer thumbnail is not overwritten.
		if(imageLoader.imageViewReused(photoToLoad))
			return;
		if(bitmap!=null)
			photoToLoad.imageView.setImageBitmap(bitmap);
		else
			photoToLoad.imageView.setImageResource(imageLoader.placeholderRes);
	}
}
