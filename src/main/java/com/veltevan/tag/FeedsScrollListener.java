/*
 * Gives the feeds list endless scrolling: once the last item is on screen it advances startRow by
 * 50 and starts a FeedsPageTask to fetch the next page. pageLoadingFlag serves as a busy flag, set to 1
 * here and reset to 0 in FeedsPageTask.onPostExecute, so only one page fetch runs at a time; after a
 * page came back empty (lastPageFlag, set by LoadRefreshRunnable) no next page is asked for.
 */
package com.veltevan.tag;

import android.widget.AbsListView;

class FeedsScrollListener implements AbsListView.OnScrollListener {
	final Fragment_Feeds feedsFragment;

	FeedsScrollListener(Fragment_Feeds reference) {
		this.feedsFragment = reference;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging starts only after a first page has filled the adapter, so an unset or empty
		// adapter never triggers a fetch.
		if ((feedsFragment.feedsAdapter != null)
				&& (feedsFragment.feedsAdapter.getCount() != 0)) {
			// Example: first visible 40 plus 10 visible in a list of 50 gives 50 >= 50, so the end
			// has been reached.
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				if (feedsFragment.pageLoadingFlag == 0 && feedsFragment.lastPageFlag == 0) {
					feedsFragment.pageLoadingFlag = 1;
					try {
						// The offset is advanced before the request, so the fetch asks for the new
						// offset; 0 becomes 50, then 100 on the next page.
						feedsFragment.startRow += 50;

						new FeedsPageTask(feedsFragment).execute(new String[0]);
					} catch (Exception e) {

					}
				}
			}
		}
	}
}
