/*
 * Scroll listener that holds a Fragment_Buy reference; both scroll callbacks are empty, so
 * attaching it does not change how the list behaves.
 */
package com.veltevan.tag;

import android.widget.AbsListView;

class BuyScrollListener implements AbsListView.OnScrollListener 
{
	final Fragment_Buy fragment;

	BuyScrollListener(Fragment_Buy fragment) 
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) 
	{
	}

}
