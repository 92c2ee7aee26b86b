package com.veltevan.tag;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * loads the 4th product image into the page's 4th thumbnail (image4View)
 */
class FourthThumbnailTask implements Runnable {

	
	
	view_product parent;
	
	FourthThumbnailTask(view_product parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		try {

			// A name that is only whitespace counts as absent.
			if (!(parent.imageName3 == null)
					&& !parent.imageName3.trim()
							.equalsIgnoreCase("")) {
				String imageUrl = "http://"
						+ parent.ipAddress
						+ "/uploads/" + parent.imageName3;
				ImageView imageView = new ImageView(parent);
				imageView.setId(4);
				imageView.setPadding(2, 2, 2, 2);
				Ion.with(parent)
						.load(imageUrl)
						.withBitmap()
						.placeholder(
								R.drawable.change_image42_blue)
						.error(R.drawable.ic_launch)
						.intoImageView(parent.image4View);

				// The view has a fixed size of 500 by 500 pixels.
				ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(
						500, 500);
				imageView.setLayoutParams(imageParams);

			}
		} catch (NumberFormatException ne) {
		} catch (Exception e) {
		}
	}

}
