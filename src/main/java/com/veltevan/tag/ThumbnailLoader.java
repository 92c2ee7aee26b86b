/*
 * Thumbnail counterpart of ImageLoader, with its own memory cache, file cache and five-thread
 * pool. displayImage records the view's latest URL, then shows a cached bitmap or the placeholder
 * and queues a ThumbnailLoaderTask. That task calls getBitmap (file first, then download), caches
 * the result and posts a ThumbnailDisplayer. Decoding here shrinks images much further than
 * ImageLoader does, down to roughly 75px sides.
 */
package com.veltevan.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {
	
	MemoryCache memoryCache=new MemoryCache();
	ImageFileCache fileCache;
	/**
	 * View to latest requested URL. Weak keys avoid holding discarded views, and synchronization
	 * is needed because pool threads read this map.
	 */
	private Map imageViews=Collections.synchronizedMap(new WeakHashMap ());
	ExecutorService executor; 
	
	final int placeholderRes = R.drawable.ic_launch;
	public ThumbnailLoader(Context context){
			fileCache=new ImageFileCache(context);
		
		executor=Executors.newFixedThreadPool(5);
	}
	
    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File file){
       Bitmap bitmap = null;
        try {
            //Decode image size
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, bounds);
            fis.close();

            // starts at half size, then halves again while both sides stay at or above 75px
            int width = bounds.outWidth;
            int height = bounds.outHeight;
            // Scale starts at 2, so every image is at least halved. Example: 1200x800 goes to
            // 600x400, then 300x200, then 150x100, and stops because 50 is under 75, so the scale
            // is 16 and the result is about 75x50. A 100x100 image keeps scale 2 and comes out
            // 50x50.
            int scale = 2;
            while (width / 2 >= 75 && height / 2 >= 75) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (IOException e) {}
        // A missing file, or one that does not decode, gives null.
        return bitmap;
	}
	
	   
	
	
	/**
	 * Runs on a pool thread. A cached file is tried first; otherwise the image is downloaded into
	 * that file and then decoded.
	 */
	Bitmap getBitmap(String url) 
    {
        //from file cache; decoding returns null if the file is not cached
         File file=fileCache.fileForUrl(url);
        Bitmap bitmap = decodeFile(file);
        if(bitmap!=null)
            return bitmap;

        // Last resort -- must download
        try {
        	InputStream is = null;
            OutputStream os=null;
        	
                URL imageUrl = new URL(url);
                HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
                // Connect and read timeouts are five minutes each.
                conn.setConnectTimeout(300000);
                conn.setReadTimeout(300000);
                conn.setInstanceFollowRedirects(true);
                is=conn.getInputStream();
                os = new FileOutputStream(file);
            
            StreamUtils.copy(is, os);
            os.close();
            bitmap = decodeFile(file);
            
            return bitmap;
		} catch (Exception e) {
        	e.printStackTrace();
        	return null;
		}
    }

	private void queuePhoto(String url, ImageView imageView)
	{
		//Pairs the URL with its ImageView and loads it on the executor.
		ThumbnailToLoad photoToLoad = new ThumbnailToLoad(this, url, imageView);
		executor.submit(new ThumbnailLoaderTask(this, photoToLoad));
		
	}
	
	public void displayImage(String url, ImageView imageView)
	{
		// The URL is recorded first, so any older in-flight task for this view sees the mismatch
		// and discards its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		
		if(bitmap!=null)
			imageView.setImageBitmap(bitmap);
		else
		{	
			queuePhoto(url, imageView);
			imageView.setImageResource(placeholderRes);
		}	
	}
	
	/**
	 * True when the view is gone from the map or now wants another URL.
	 */
	boolean imageViewReused(ThumbnailToLoad photoToLoad)
	{
		String tag=(String)imageViews.get(photoToLoad.imageView);
		if(tag==null || !tag.equals(photoToLoad.url))
			return true;
		return false;
	
}
}
