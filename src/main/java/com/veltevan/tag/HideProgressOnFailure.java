/*
 * Posted by LoadOffersTask when loading or parsing fails, so the progress bar is hidden although
 * no list is shown.
 */
package com.veltevan.tag;

import android.view.View;

class HideProgressOnFailure implements Runnable
{
    final LoadOffersTask task;

	HideProgressOnFailure(LoadOffersTask task)
	{
		this.task = task;
	}
	
	public void run()
	{
		task.page.progressBar.setVisibility(View.GONE);
	}
}
