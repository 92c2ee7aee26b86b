/*
 * Pull-to-refresh handler for Fragment_Buy. It ends any open action mode, clears the selection,
 * shows a short toast and starts a BuyRefreshTask for that fragment.
 */
package com.veltevan.tag;

import android.widget.Toast;

import com.costum.android.widget.PullToRefreshListView.OnRefreshListener;

class BuyRefreshListener implements OnRefreshListener
{
	final Fragment_Buy fragment;

	BuyRefreshListener(Fragment_Buy fragment) 
	{
		this.fragment = fragment;
	}
	
	public void onRefresh() 
	{
		if(fragment.actionMode != null)
			fragment.actionMode.finish();
		fragment.selectedItems.clear();
        Toast.makeText(fragment.getActivity(), "Refreshed", Toast.LENGTH_SHORT).show();
        new BuyRefreshTask(fragment).execute();
    }
}
