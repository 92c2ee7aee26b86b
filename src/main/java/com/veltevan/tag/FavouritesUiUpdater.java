/*
 * Hides the progress bar and binds a new ProductGridAdapter over favouriteItems to the favourites
 * list view. The "[]" check sits outside the try, so it runs even if binding threw, and a null
 * responseBody there throws NullPointerException.
 */
package com.veltevan.tag;

import android.view.View;

class FavouritesUiUpdater implements Runnable {
	final Fragment_Favourites favouritesFragment;

	FavouritesUiUpdater(Fragment_Favourites reference) {
		this.favouritesFragment = reference;
	}

	@Override
	public void run() {
		try {
			favouritesFragment.progressBar.setVisibility(View.GONE);
			favouritesFragment.favouritesAdapter = new ProductGridAdapter(favouritesFragment.getActivity(),
					favouritesFragment.favouriteItems);
			favouritesFragment.favouritesListView.setAdapter(favouritesFragment.favouritesAdapter);
		}

		catch (Exception ex) {

		}
		// contains matches an empty JSON array anywhere in the body, not only a reply that is
		// entirely empty.
		if ((favouritesFragment.responseBody.contains("[]"))) {

			favouritesFragment.progressBar.setVisibility(View.GONE);

		} 
	}
}
