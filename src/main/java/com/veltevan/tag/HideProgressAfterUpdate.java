/*
 * Hides the offers page's progress bar, reaching the page through the OffersUiUpdater that posted
 * this runnable.
 */
package com.veltevan.tag;

import android.view.View;

class HideProgressAfterUpdate implements Runnable
{
    final OffersUiUpdater updater;

	HideProgressAfterUpdate(OffersUiUpdater updater)
	{
		this.updater = updater;
	}
	
	public void run()
	{
		updater.task.page.progressBar.setVisibility(View.GONE);
	}
}
