/*
 * Uses the third image name, imageName2, to build an ImageView with id 3. Ion loads the picture
 * from the server's uploads folder into the page's third thumbnail, showing change_image42_blue
 * while pending and ic_launch if loading fails. It does nothing when the name is null or blank.
 */
package com.veltevan.tag;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * loads the 3rd product image into the page's 3rd thumbnail (image3View)
 */
class FetchTask implements Runnable {
	
	
	
	view_product parent;
	
	FetchTask(view_product parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {

			// A name that is empty after trim is skipped.
			if (!(parent.imageName2 == null)
					&& !parent.imageName2.trim()
							.equalsIgnoreCase("")) {
				String imageUrl = "http://" + parent.ipAddress
						+ "/uploads/" + parent.imageName2;
				ImageView imageView = new ImageView(parent);
				imageView.setId(3);
				imageView.setPadding(2, 2, 2, 2);
				Ion.with(parent)
						.load(imageUrl)
						.withBitmap()
						.placeholder(
								R.drawable.change_image42_blue)
						.error(R.drawable.ic_launch)
						.intoImageView(parent.image3View);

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
