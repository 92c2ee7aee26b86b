package com.veltevan.tag;

import android.content.Context;

import java.io.File;

/** The picture file cache of ImageLoader/UserDatabase. Placeholder written by the account area; the browse area's version wins. */
public class ImageFileCache {
	private final File cacheDir;

	public ImageFileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public File fileForUrl(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
}
