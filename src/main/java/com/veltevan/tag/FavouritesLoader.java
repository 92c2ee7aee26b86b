/*
 * Shows the favourites fragment's progress bar, then calls loadFavourites; any exception thrown by
 * either step is caught and discarded.
 */
package com.veltevan.tag;

class FavouritesLoader implements Runnable {
	final Fragment_Favourites favouritesFragment;

	FavouritesLoader(Fragment_Favourites reference) {
		this.favouritesFragment = reference;
	}

	@Override
	public void run() {
		try {
			favouritesFragment.progressBar.setVisibility(favouritesFragment.progressBar.VISIBLE);
			favouritesFragment.loadFavourites();
		} catch (Exception e) {

		}
	}
}
