/*
 * Loads the third product image, named by image2Name, from the server's uploads folder into
 * image3View using Ion.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadThirdImageRunnable2 implements Runnable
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
						if (!(owner.image2Name == null)
								&& !(owner.image2Name.trim()
										.equalsIgnoreCase("")))
							{
								String url = "http://" + owner.ipAddress
										+ "/uploads/" + owner.image2Name;
								Ion.with(owner).load(url).withBitmap()
										.placeholder(R.drawable.change_image42_blue)
										.error(R.drawable.ic_launch)
										.intoImageView(owner.image3View);
							}
					}
				catch (NumberFormatException e)
					{

					}
				catch (Exception e)
					{
					}

			}

		LoadThirdImageRunnable2(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
