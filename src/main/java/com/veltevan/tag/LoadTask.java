package com.veltevan.tag;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * loads the 2nd product image into the page's 2nd thumbnail (image2View)
 */
class LoadTask implements Runnable {
	
	view_product parent;
	
	LoadTask(view_product parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {

			// The trim() call makes a name of only spaces count as absent.
			if (!(parent.imageName1 == null)
					&& !parent.imageName1.trim()
							.equalsIgnoreCase("")) {
				String imageUrl = "http://" + parent.ipAddress
						+ "/uploads/" + parent.imageName1;
				ImageView imageView = new ImageView(parent);
				imageView.setId(2);
				imageView.setPadding(2, 2, 2, 2);
				Ion.with(parent)
						.load(imageUrl)
						.withBitmap()
						.placeholder(
								R.drawable.change_image42_blue)
						.error(R.drawable.ic_launch)
						.intoImageView(parent.image2View);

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
