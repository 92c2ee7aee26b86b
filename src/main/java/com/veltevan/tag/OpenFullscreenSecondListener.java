/*
 * Opens fullscreen_image_view at page 1. The same image count, presence flags and names go along
 * under the same keys as in OpenFullscreenFirstListener.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenFullscreenSecondListener implements View.OnClickListener
	{
		final view_product_backup owner;
		
		@Override
		public void onClick(View v)
			{
				Intent intent = new Intent(owner.getActivity(),
						fullscreen_image_view.class);
				// Only the "page" extra differs from the first-image listener, so any change to
				// these keys must be made in both listeners.
				intent.putExtra("no_of_images", owner.imageSlots);
				intent.putExtra("image", owner.image1Present);
				intent.putExtra("image1", owner.image2Present);
				intent.putExtra("image2", owner.image3Present);
				intent.putExtra("image3", owner.image4Present);
				intent.putExtra("imageName", owner.imageName);
				intent.putExtra("imagename1", owner.image1Name);
				intent.putExtra("imagename2", owner.image2Name);
				intent.putExtra("imagename3", owner.image3Name);
				intent.putExtra("page", 1);
				owner.startActivity(intent);

			}

		OpenFullscreenSecondListener(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
