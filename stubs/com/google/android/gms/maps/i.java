// Stand-in for Google Play services Maps: the obfuscated listener interface "i" (OnMapLongClickListener).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface i {
	void a(LatLng value);
}
