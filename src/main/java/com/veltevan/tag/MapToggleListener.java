package com.veltevan.tag;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Cycles the map panel through three states. 0 means never opened, 1 means shown and 2 means
 * hidden. The first tap inflates the map stub, and later taps only toggle it.
 */
class MapToggleListener implements View.OnClickListener {
	final sell_add_new_item host;

	MapToggleListener(sell_add_new_item host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		switch (host.selectedIndex) {
		case 0: {
			host.selectedIndex = 1;
			host.runOnUiThread(new OpenMapIconRunnable(this));

			Toast.makeText(host, "Tap on map to locate your item.", Toast.LENGTH_SHORT).show();
			// A ViewStub can be inflated only once, which is why this happens only in state 0.
			// States 1 and 2 then rely on mapStub already being set.
			host.mapStub = (ViewStub) host
					.findViewById(R.id.viewstub_map_sell_add_new_item);
			host.mapStub.setLayoutResource(R.layout.fragment_map);
			host.mapStub.inflate();
			host.mapStub.requestFocus();
			host.removeImageButton = (ImageButton) host
					.findViewById(R.id.btn_locate_me_fragment_map);
			host.removeImageButton.setOnClickListener(new LocateMeClickListener4(this));

			final ScrollView scrollView = (ScrollView) host
					.findViewById(R.id.scrollview_sell_add_new_item);
			ImageView transparentImage = (ImageView) host
					.findViewById(R.id.transparent_image);

			host.initMap();

			new LatLng((int) (host.latitude * 1E6),
					(int) (host.longitude * 1E6));
			host.googleMap = ((MapFragment) host.getFragmentManager()
					.findFragmentById(R.id.map1)).getMap();
			// The transparent image over the map takes the touches so the ScrollView does not
			// steal map gestures.
			transparentImage.setOnTouchListener(new MapTouchListener2(this, scrollView));
		}

		break;
		case 1: {
			host.selectedIndex = 2;
			host.locationStatus = 0;
			host.mapStub.setVisibility(View.GONE);
			host.runOnUiThread(new ChangeLocationIconRunnable(this));
		}
		break;
		case 2: {
			host.selectedIndex = 1;
			// A coordinate of exactly 0 is treated as "no location picked yet".
			if (host.latitude == 0 || host.longitude == 0) {
				host.locationStatus = 0;
			} else {
				host.locationStatus = 1;
			}

			Toast.makeText(host, "Tap on map to locate your item.", Toast.LENGTH_SHORT).show();
			host.runOnUiThread(new CloseMapIconRunnable(this));
			host.mapStub.setVisibility(View.VISIBLE);
		}
		break;
		default:
			break;
		}

	}
}
