/*
 * Runs on the UI thread after LoadBuysTask succeeds, hiding the progress bar and binding a new
 * BuysAdapter over the page's buys list.
 */
package com.veltevan.tag;

import android.view.View;

class BuysUiUpdater implements Runnable
{
    final LoadBuysTask task;

	BuysUiUpdater(LoadBuysTask task)
	{
		this.task = task;
	}
	
	public void run()
	{
		task.page.progressBar.setVisibility(View.GONE);
		task.page.buysAdapter = new BuysAdapter(task.page, task.page.buys);
		task.page.buysList.setAdapter(task.page.buysAdapter);

		if (task.page.response.contains("[]"))
		{
			task.page.progressBar.setVisibility(View.GONE);
		}
	}
	
}
