/*
 * Loads remote images into ImageViews in the background. displayImage records each view's latest
 * URL, shows a bitmap from the memory cache when present, and otherwise shows the placeholder and
 * submits a task to a five-thread pool. That task calls getBitmap, which tries the file cache and
 * then downloads. The task stores the result in memoryCache and posts an ImageDisplayer to the UI
 * thread. Both steps check imageViewReused against the shared imageViews map, so results for a
 * view that was reassigned are discarded.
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

public class ImageLoader {
	
	MemoryCache memoryCache=new MemoryCache();
	ImageFileCache fileCache;
	/**
	 * View to latest requested URL. Weak keys let views the UI drops be collected, and
	 * synchronization is needed because pool threads read this map.
	 */
	private Map imageViews=Collections.synchronizedMap(new WeakHashMap ());
	ExecutorService executor; 
	
	final int placeholderRes = R.drawable.ic_launch;
	public ImageLoader(Context context){
			fileCache=new ImageFileCache(context);
		
		// At most five loads run at once; further requests wait in the pool's queue.
		executor=Executors.newFixedThreadPool(5);
	}
	
	 
	

    /**
     * Decodes in two passes: first bounds only, then a downsampled decode. Example: a 1200x800
     * image halves to 600x400 and then to 300x200, and stops because 100 is under 150, so the
     * scale is 4. A missing or unreadable file yields null.
     */
    private Bitmap decodeFile(File file){
        Bitmap bitmap = null;
        try {
            //Decode image size
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, boundsOptions);
            fis.close();

            // halve the size while both sides stay at or above 150px
            int width = boundsOptions.outWidth;
            int height = boundsOptions.outHeight;
            int scale = 1;
            while (width / 2 >= 150 && height / 2 >= 150) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = scale;
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, sampleOptions);
            fis.close();
        } catch (IOException e) {}
        return bitmap;
    }
	
	   
	
	
	/**
	 * Runs on a pool thread. A cached file is decoded first; otherwise the image is downloaded
	 * into that same file and decoded from it.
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
                // Connect and read timeouts are 300000 ms, which is five minutes each.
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
		ImageToLoad photoToLoad = new ImageToLoad(this, url, imageView);
		executor.submit(new ImageLoaderTask(this, photoToLoad));
		
	}
	
	public void displayImage(String url, ImageView imageView)
	{
		// The URL is recorded before the cache check, so any task still running for this view's
		// previous URL sees a mismatch and drops its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		
		if(bitmap!=null)
			imageView.setImageBitmap(bitmap);
		else
		{	
			queuePhoto(url, imageView);
			// The placeholder stays until the queued task posts the loaded bitmap.
			imageView.setImageResource(placeholderRes);
		}	
	}
	
	/**
	 * True when the view is no longer mapped or now wants a different URL.
	 */
	boolean imageViewReused(ImageToLoad photoToLoad)
	{
		String latestUrl=(String)imageViews.get(photoToLoad.imageView);
		if(latestUrl==null || !latestUrl.equals(photoToLoad.url))
			return true;
		return false;
	}
	
	
	
	
	 

	
}
