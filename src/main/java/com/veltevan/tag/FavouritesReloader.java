/*
 * Reloads favourites by calling loadFavourites on the fragment held by the refresh broadcast
 * receiver, discarding any exception it throws.
 */
package com.veltevan.tag;

class FavouritesReloader implements Runnable {
	final Fragment_Favourites.broadcastreceiver_refresh_fav_result_listview refreshReceiver;

	FavouritesReloader(
			Fragment_Favourites.broadcastreceiver_refresh_fav_result_listview reference) {
		this.refreshReceiver = reference;
	}

	@Override
	public void run() {
		try {
			refreshReceiver.favourites.loadFavourites();
		} catch (Exception e) {

		}
	}
}
