/*
 * Shows the progress bar, then starts a LoadBuysTask to reload the product's buys and a ResetTask
 * for the same page.
 */
package com.veltevan.tag;

import android.view.View;

class ReloadOffersRunnable implements Runnable
{
    final view_offers page;

	ReloadOffersRunnable(view_offers page)
	{
		this.page = page;
	}
	
	public void run()
	{
		try
		{
			page.progressBar.setVisibility(View.VISIBLE);
			new LoadBuysTask(page).execute();				
			new ResetTask(page).execute();
		}
		catch (Exception e)
		{
		}
	}
}
