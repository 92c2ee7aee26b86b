// Stand-in for Google Play services Maps: the map's UI settings (obfuscated setters a/b); kept only.
package com.google.android.gms.maps;

public final class UiSettings {

	public boolean first, second;

	public void a(boolean enabled) {
		first = enabled;
	}

	public void b(boolean enabled) {
		second = enabled;
	}
}
