/*
 * Runs on the UI thread after LoadOffersTask succeeds, hiding the progress bar and binding a new
 * OffersAdapter over the page's offers.
 */
package com.veltevan.tag;

import android.view.View;

class OffersUiUpdater implements Runnable
{
    final LoadOffersTask task;

	OffersUiUpdater(LoadOffersTask task)
	{
		this.task = task;		
	}
	
	public void run()
	{
		task.page.progressBar.setVisibility(View.GONE);
		task.page.offersAdapter = new OffersAdapter(task.page, task.page.offers);
		task.page.offersList.setAdapter(task.page.offersAdapter);

		// When the reply contains an empty array, another posted runnable hides the progress bar.
		if (task.page.response.contains("[]"))
		{
			task.page.runOnUiThread(new HideProgressAfterUpdate(this));
		}
	}
	
}
