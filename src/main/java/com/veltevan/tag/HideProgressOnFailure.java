package com.veltevan.tag;

import android.view.View;

class HideProgressOnFailure implements Runnable
{
    final LoadOffersTask page;

	HideProgressOnFailure(LoadOffersTask page)
	{
		this.page = page;
	}
	
	public void run()
	{
		page.page.progressBar.setVisibility(View.GONE);
	}
}
