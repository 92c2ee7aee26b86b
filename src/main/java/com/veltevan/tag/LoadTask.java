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
				String imagePath1 = "http://" + parent.ipAddress
						+ "/uploads/" + parent.imageName1;
				ImageView image2 = new ImageView(parent);
				image2.setId(2);
				image2.setPadding(2, 2, 2, 2);
				Ion.with(parent)
						.load(imagePath1)
						.withBitmap()
						.placeholder(
								R.drawable.change_image42_blue)
						.error(R.drawable.ic_launch)
						.intoImageView(parent.image2View);

				// The view has a fixed size of 500 by 500 pixels.
				ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(
						500, 500);
				image2.setLayoutParams(imageParams);

			}
		} catch (NumberFormatException ne) {
		} catch (Exception e) {
		}
	}

}
