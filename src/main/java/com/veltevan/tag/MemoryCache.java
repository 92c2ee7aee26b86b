/*
 * URL-to-bitmap cache that holds soft references, so the garbage collector can reclaim bitmaps
 * under memory pressure.
 */
package com.veltevan.tag;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private Map cache=Collections.synchronizedMap(new HashMap ());
	
	public Bitmap get(String url)
	{
		// Gives null for a missing URL, a cleared reference, or a stored null bitmap.
		if(!cache.containsKey(url))
			return null;
		SoftReference ref=(SoftReference)cache.get(url);
		return (Bitmap)ref.get();
	}
	
	public void put(String url, Bitmap bitmap)
	{
		cache.put(url, new SoftReference(bitmap));
	}
	
	 
	
	
}
