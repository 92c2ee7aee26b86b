/*
 * Binds a new ItemListAdapter over feedItems to the feeds grid, then posts an EmptyFeedsRunnable
 * to the UI thread when the server reply holds an empty array.
 */
package com.veltevan.tag;

class FeedsUiUpdater implements Runnable {
	final Fragment_Feeds feedsFragment;

	FeedsUiUpdater(Fragment_Feeds reference) {
		this.feedsFragment = reference;
	}

	@Override
	public void run() {
		feedsFragment.feedsAdapter = new ItemListAdapter(feedsFragment.getActivity(),
				feedsFragment.feedItems);
		feedsFragment.feedsGridView.setAdapter(feedsFragment.feedsAdapter);

		// responseBody must be non-null here; contains matches "[]" anywhere in the body.
		if (feedsFragment.responseBody.contains("[]")) {
			feedsFragment.getActivity().runOnUiThread(new EmptyFeedsRunnable(this));
		}
	}
}
