/*
 * Loads the product image from the server's uploads folder into the page's image view with Ion,
 * showing a placeholder while it loads and a fallback icon on error.
 */
package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadOfferImageRunnable implements Runnable
{
    final view_offers page;

	LoadOfferImageRunnable(final view_offers page)
	{
		this.page = page;
	}
	
	public void run()
	{
		try
		{
			// A null, empty or blank image name skips the load and leaves the view as it is.
			if (page.imageName != null && !page.imageName.trim().equalsIgnoreCase(""))
			{
				String url = "http://" + page.ipAddress + "/uploads/" + page.imageName;
			    Ion.with(page).load(url).withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(page.productImage);		
			}
		}
		catch (Exception e)
		{

		}
	}
}
