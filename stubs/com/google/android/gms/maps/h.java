/*
 * Stand-in for Google Play services Maps (not available here). Placeholder written by the selling
 * area with only the members its screens call; the browse area owns the Maps stand-in.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Map-click listener (GoogleMap.OnMapClickListener). */
public interface h {
	void a(LatLng point);
}
