/*
 * Opens fullscreen_image_view starting on the first image. It passes the activity's image count,
 * its four image-present values and its four image names as extras. SecondImageClickListener and
 * ThirdImageClickListener send the same extras and differ only in the page value.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class FirstImageClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,fullscreen_image_view.class);
		intent.putExtra("no_of_images", activity.imageCount);  
		// The keys are offset from the fields: image1Present goes under "image", image2Present
		// under "image1", and so on up to "image3".
		intent.putExtra("image", activity.image1Present);
		intent.putExtra("image1", activity.image2Present);
		intent.putExtra("image2", activity.image3Present);
		intent.putExtra("image3", activity.image4Present);
		// The first name key is "imageName", while the rest use lowercase "imagename1" to
		// "imagename3"; the receiving screen must read them with the same spelling.
		intent.putExtra("imageName", activity.imageName);
		intent.putExtra("imagename1", activity.imageName1);
		intent.putExtra("imagename2", activity.imageName2);
		intent.putExtra("imagename3", activity.imageName3);
		// Page 0 opens the viewer on the first image.
		intent.putExtra("page", 0);
        activity.startActivity(intent);
		
	}
	final private view_product activity;
	
	FirstImageClickListener(view_product activity){
		this.activity = activity;
	}
}
