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
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) 
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) 
	{
	}

}
