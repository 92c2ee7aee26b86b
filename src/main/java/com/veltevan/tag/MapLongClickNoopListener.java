package com.veltevan.tag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map long-click listener that ignores every long click.
 */
class MapLongClickNoopListener implements GoogleMap.OnMapLongClickListener {

	final sell_add_new_item host;

	MapLongClickNoopListener(sell_add_new_item activity) {
		host = activity;
	}

	@Override
	public void onMapLongClick(LatLng point) {
	}
}
