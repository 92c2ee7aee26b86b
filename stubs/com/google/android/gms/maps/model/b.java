// Stand-in for Google Play services Maps: the obfuscated BitmapDescriptorFactory "b".
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b {

	/** fromBitmap */
	public static BitmapDescriptor a(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap);
	}
}
