// Stand-in for Google Play services Maps: SupportMapFragment (support-v4 Fragment). Its view draws
// no map; a tap on the view is a tap on the map at the projected point.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return MapFragment.mapView(getActivity(), map);
	}

	public GoogleMap getMap() {
		return map;
	}
}
