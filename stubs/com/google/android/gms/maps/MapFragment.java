// Stand-in for Google Play services Maps: MapFragment (framework android.app.Fragment). Its view
// draws no map; a tap on the view is a tap on the map at the projected point.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return mapView(getActivity(), map);
	}

	public GoogleMap getMap() {
		return map;
	}

	static View mapView(Context context, final GoogleMap map) {
		FrameLayout view = new FrameLayout(context);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					map.click(map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
				}
				return true;
			}
		});
		map.view = view;
		return view;
	}
}
