package com.veltevan.tag;

import android.widget.ImageView;

/**
 * Pairs a URL with the view it was requested for.
 */
class ImageToLoad
{
	//An object to encapsulate url and imageview reference
	final ImageLoader imageLoader;
	public String url;
	public ImageView imageView;
    
    public ImageToLoad(final ImageLoader imageLoader, String imageUrl, ImageView view){
    	this.imageLoader = imageLoader;
    	url=imageUrl; 
        imageView=view;
    }
    
      
    
}
