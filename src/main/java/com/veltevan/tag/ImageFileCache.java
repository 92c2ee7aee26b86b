package com.veltevan.tag;

import android.content.Context;

import java.io.File;

/**
 * Files of the pictures ImageLoader has downloaded, in the app's cache folder. Placeholder written by
 * the selling area; the browse area owns this class.
 */
class ImageFileCache {
	private final File folder;

	ImageFileCache(Context context) {
		folder = new File(context.getCacheDir(), "images");
		folder.mkdirs();
	}

	File fileForUrl(String url) {
		return new File(folder, String.valueOf(url.hashCode()));
	}
}
