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

/**
 * Same loading scheme as ImageLoader, but it decodes smaller thumbnails and queues
 * ThumbnailLoaderTask.
 */
public class UserDatabase {
	
	MemoryCache memoryCache=new MemoryCache();
	ImageFileCache fileCache;
	/**
	 * Maps each view to its newest URL. Weak keys let views that were garbage-collected drop out.
	 */
	private Map imageViews=Collections.synchronizedMap(new WeakHashMap ());
	ExecutorService executor; 
	
	final int placeholderRes = R.drawable.ic_launch;
	public UserDatabase(Context context){
			fileCache=new ImageFileCache(context);
		
		// At most five loads run at once; the rest wait in the queue.
		executor=Executors.newFixedThreadPool(5);
	}
	
    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File f){
       // Returns null when the file is absent; getBitmap reads that as a cache miss.
       Bitmap b = null;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // First pass reads only the dimensions.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // starts at half size, then halves again while both sides stay at or above 75px
            int width = o.outWidth;
            int height = o.outHeight;
            // Scale starts at 2, so even small images decode at half size. Example: 1000x800
            // halves to 125x100 with scale 16, and the decode is about 62x50.
            int scale = 2;
            while (width / 2 >= 75 && height / 2 >= 75) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {}
        return b;
	}
	
	   
	
	
	/**
	 * A download goes to the file first and is then decoded from it, so scaling applies and later
	 * calls hit the file.
	 */
	Bitmap getBitmap(String url) 
    {
        //from file cache; decoding returns null if the file is not cached
         File f=fileCache.fileForUrl(url);
        Bitmap b = decodeFile(f);
        if(b!=null)
            return b;

        // Last resort -- must download
        try {
        	InputStream is = null;
            OutputStream os=null;
        	
                URL imageUrl = new URL(url);
                HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
                // Both timeouts are five minutes.
                conn.setConnectTimeout(300000);
                conn.setReadTimeout(300000);
                conn.setInstanceFollowRedirects(true);
                is=conn.getInputStream();
                os = new FileOutputStream(f);
            
            StreamUtils.copy(is, os);
            os.close();
            b = decodeFile(f);
            
            return b;
		} catch (Exception e) {
        	// Any network or file error yields null.
        	e.printStackTrace();
        	return null;
		}
    }

	private void queuePhoto(String url, ImageView imageView)
	{
		//Pairs the URL with its ImageView and loads it on the executor.
		ThumbnailToLoad p = new ThumbnailToLoad(this, url, imageView);
		executor.submit(new ThumbnailLoaderTask(this, p));
		
	}
	
	public void displayImage(String url, ImageView imageView)
	{
		// Recorded before the cache check so tasks can detect reuse.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		
		if(bitmap!=null)
			imageView.setImageBitmap(bitmap);
		else
		{	
			queuePhoto(url, imageView);
			// The placeholder shows until the task posts its result.
			imageView.setImageResource(placeholderRes);
		}	
	}
	
	/**
	 * True when the view now wants another URL or its entry is gone.
	 */
	boolean imageViewReused(ThumbnailToLoad p)
	{
		String tag=(String)imageViews.get(p.imageView);
		if(tag==null || !tag.equals(p.url))
			return true;
		return false;
	
}
}
