/*
 * Opens fullscreen_image_view with all four of the product's image names, their spare flags and an
 * image count, each copied from view_product into intent extras.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

/**
 * listens for clicks on an image and opens the full screen image view
 */
class Image4ClickListener implements View.OnClickListener {
	
	view_product parent;
	
	Image4ClickListener(view_product parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		Intent fullScreenViewIntent = new Intent(parent, fullscreen_image_view.class);
		// The image count is sent under the key no_of_images.
		fullScreenViewIntent.putExtra("no_of_images", parent.imageCount);
		fullScreenViewIntent.putExtra("image", parent.image1Present);
		fullScreenViewIntent.putExtra("image1", parent.image2Present);
		fullScreenViewIntent.putExtra("image2", parent.image3Present);
		fullScreenViewIntent.putExtra("image3", parent.image4Present);
		fullScreenViewIntent.putExtra("imageName", parent.imageName);
		fullScreenViewIntent.putExtra("imagename1", parent.imageName1);
		fullScreenViewIntent.putExtra("imagename2", parent.imageName2);
		fullScreenViewIntent.putExtra("imagename3", parent.imageName3);
		// The page index is always 3, whatever the state of the other images.
		fullScreenViewIntent.putExtra("page", 3);
		parent.startActivity(fullScreenViewIntent);
		
	}

}
