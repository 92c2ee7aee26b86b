/*
 * Loads the second product image, named by image1Name, from the server's uploads folder into
 * image2View using Ion.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadSecondImageRunnable2 implements Runnable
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
						if (!(owner.image1Name == null)
								&& !(owner.image1Name.trim()
										.equalsIgnoreCase("")))
							{
								String url = "http://" + owner.ipAddress
										+ "/uploads/" + owner.image1Name;

								Ion.with(owner).load(url).withBitmap()
										.placeholder(R.drawable.change_image42_blue)
										.error(R.drawable.ic_launch)
										.intoImageView(owner.image2View);

							}
					}
				catch (NumberFormatException e)
					{

					}
				catch (Exception e)
					{
					}

			}

		LoadSecondImageRunnable2(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
