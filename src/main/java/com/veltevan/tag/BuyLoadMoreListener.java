package com.veltevan.tag;

import com.costum.android.widget.PullAndLoadListView.OnLoadMoreListener;

class BuyLoadMoreListener implements OnLoadMoreListener {
	
	final Fragment_Buy fragment; 
	
    BuyLoadMoreListener(Fragment_Buy buyFragment) {
		this.fragment = buyFragment;
	}

	@Override
	public void onLoadMore() {
        // Do the background task to fetch more data
        // Needs to call onLoadMoreComplete when it is done
        new BuyLoadMoreTask(fragment).execute();
    }
}
