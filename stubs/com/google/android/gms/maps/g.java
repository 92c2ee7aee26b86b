// Stand-in for Google Play services Maps: the obfuscated listener interface "g" (OnCameraChangeListener).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface g {
	void a(CameraPosition value);
}
