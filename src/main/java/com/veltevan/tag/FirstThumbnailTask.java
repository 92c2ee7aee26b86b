package com.veltevan.tag;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * loads the 1st product image into the page's 1st thumbnail (image1View)
 */
class FirstThumbnailTask implements Runnable {

	
	
	view_product parent;
	
	FirstThumbnailTask(view_product parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		try {

			// A blank name, meaning empty after trim, is skipped just like a null name.
			if (!(parent.imageName == null)
					&& !parent.imageName.trim()
							.equalsIgnoreCase("")) {
				String imageUrl = "http://" + parent.ipAddress
						+ "/uploads/" + parent.imageName;
				ImageView imageView = new ImageView(parent);
				imageView.setId(1);
				imageView.setPadding(2, 2, 2, 2);
				Ion.with(parent)
						.load(imageUrl)
						.withBitmap()
						.placeholder(
								R.drawable.change_image42_blue)
						.error(R.drawable.ic_launch)
						.intoImageView(parent.image1View);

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
