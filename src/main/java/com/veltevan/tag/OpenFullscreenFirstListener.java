/*
 * Opens fullscreen_image_view at page 0. The fragment's image count, four presence flags and four
 * image names go along as intent extras.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenFullscreenFirstListener implements View.OnClickListener
	{
		final view_product_backup owner;
		@Override
		public void onClick(View v)
			{
				Intent intent = new Intent(owner.getActivity(),
						fullscreen_image_view.class);
				// The keys are offset from the field numbers: image1Present goes under "image",
				// image2Present under "image1", and the names follow the same pattern. The
				// receiving activity must read these exact keys.
				intent.putExtra("no_of_images", owner.imageSlots);
				intent.putExtra("image", owner.image1Present);
				intent.putExtra("image1", owner.image2Present);
				intent.putExtra("image2", owner.image3Present);
				intent.putExtra("image3", owner.image4Present);
				intent.putExtra("imageName", owner.imageName);
				intent.putExtra("imagename1", owner.image1Name);
				intent.putExtra("imagename2", owner.image2Name);
				intent.putExtra("imagename3", owner.image3Name);
				intent.putExtra("page", 0);
				owner.startActivity(intent);
			}

		OpenFullscreenFirstListener(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
