package com.veltevan.tag;

import android.view.View;

class HideProgressAfterUpdate implements Runnable
{
    final OffersUiUpdater task;

	HideProgressAfterUpdate(OffersUiUpdater task)
	{
		this.task = task;
	}
	
	public void run()
	{
		task.task.page.progressBar.setVisibility(View.GONE);
	}
}
