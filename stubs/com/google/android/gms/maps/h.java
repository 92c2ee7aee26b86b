// Stand-in for Google Play services Maps: the obfuscated listener interface "h" (OnMapClickListener).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface h {
	void a(LatLng value);
}
