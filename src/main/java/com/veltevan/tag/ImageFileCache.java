package com.veltevan.tag;

import android.content.Context;

import java.io.File;

/**
 * Where ImageLoader and ThumbnailLoader keep downloaded pictures: one file per URL in the app's cache
 * directory. The file may not exist yet.
 */
public class ImageFileCache {

	private File cacheDir;

	public ImageFileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public File fileForUrl(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
}
