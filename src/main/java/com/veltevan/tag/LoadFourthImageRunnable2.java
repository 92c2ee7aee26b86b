/*
 * Loads the fourth product image, named by image3Name, from the server's uploads folder into
 * image4View using Ion.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadFourthImageRunnable2 implements Runnable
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
						if (!(owner.image3Name == null)
								&& !(owner.image3Name.trim()
										.equalsIgnoreCase("")))
							{
								String url = "http://" + owner.ipAddress
										+ "/uploads/" + owner.image3Name;

								Ion.with(owner).load(url).withBitmap()
										.placeholder(R.drawable.change_image42_blue)
										.error(R.drawable.ic_launch)
										.intoImageView(owner.image4View);
							}
					}
				catch (NumberFormatException e)
					{

					}
				catch (Exception e)
					{
					}
			}

		LoadFourthImageRunnable2(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
