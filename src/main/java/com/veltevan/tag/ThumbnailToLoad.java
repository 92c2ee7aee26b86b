package com.veltevan.tag;

import android.widget.ImageView;

/**
 * Pairs a URL with the view it was requested for.
 */
class ThumbnailToLoad
{
	//An object to encapsulate url and imageview reference
	final ThumbnailLoader imageLoader;
	public String url;
	public ImageView imageView;
    
    public ThumbnailToLoad(final ThumbnailLoader imageLoader, String imageUrl, ImageView view){
    	this.imageLoader = imageLoader;
    	url=imageUrl; 
        imageView=view;
    }
    
      
    
}
