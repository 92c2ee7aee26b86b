/*
 * Loads the primary product image, named by imageName, from the server's uploads folder into
 * image1View using Ion.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadPrimaryImageRunnable implements Runnable
	{
		final view_product_backup owner;
		
		@Override
		public void run()
			{
				try
					{
						// A null or blank name skips the load and leaves the view as it was. Ion
						// shows a placeholder while loading and the error drawable on failure, and
						// any exception thrown here is discarded.
						if (!(owner.imageName == null)
								&& !(owner.imageName.trim()
										.equalsIgnoreCase("")))
							{
								String url = "http://" + owner.ipAddress
										+ "/uploads/" + owner.imageName;
								Ion.with(owner).load(url).withBitmap()
										.placeholder(R.drawable.change_image42_blue)
										.error(R.drawable.ic_launch)
										.intoImageView(owner.image1View);
							}
					}
				catch (NumberFormatException e)
					{


					}
				catch (Exception e)
					{

					}

			}

		LoadPrimaryImageRunnable(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
