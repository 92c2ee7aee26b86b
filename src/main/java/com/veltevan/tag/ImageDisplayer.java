/*
 * Runs on the UI thread after a background load. It puts the loaded bitmap into its ImageView, or
 * the placeholder when loading gave null.
 */
package com.veltevan.tag;

import android.graphics.Bitmap;

class ImageDisplayer implements Runnable
{
	
	//class used by ImageLoader for displaying photo.
	final ImageLoader imageLoader;
	Bitmap bitmap;
	ImageToLoad photoToLoad;
	
	public ImageDisplayer(final ImageLoader imageLoader, Bitmap loadedBitmap, ImageToLoad photo)
	{
		this.imageLoader = imageLoader;
		bitmap=loadedBitmap;
		photoToLoad=photo;
	}
	
	public void run()
	{
		// If the view was asked for a different URL while loading, the result is stale and is
		// dropped, so it cannot overwrite the newer image.
		if(imageLoader.imageViewReused(photoToLoad))
			return;
		if(bitmap!=null)
			photoToLoad.imageView.setImageBitmap(bitmap);
		else
			photoToLoad.imageView.setImageResource(imageLoader.placeholderRes);
	}
}
