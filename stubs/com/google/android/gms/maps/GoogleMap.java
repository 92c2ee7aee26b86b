/*
 * Stand-in for Google Play services Maps (not available here). Placeholder written by the selling
 * area with only the members its screens call; the browse area owns the Maps stand-in.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map: keeps its camera, markers and click listeners; a tap is delivered by click(LatLng). */
public class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	final List<com.google.android.gms.maps.model.i> markers = new ArrayList<com.google.android.gms.maps.model.i>();
	private h clickListener;
	private i longClickListener;
	LatLng cameraTarget;
	float cameraZoom;

	public UiSettings b() {
		return uiSettings;
	}

	/** moveCamera */
	public void a(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public com.google.android.gms.maps.model.i addMarker(MarkerOptions options) {
		com.google.android.gms.maps.model.i marker = new com.google.android.gms.maps.model.i(options, markers);
		markers.add(marker);
		return marker;
	}

	/** setOnMapClickListener */
	public void a(h listener) {
		clickListener = listener;
	}

	/** setOnMapLongClickListener */
	public void a(i listener) {
		longClickListener = listener;
	}

	/** A tap on the map at this point. */
	public void click(LatLng point) {
		if (clickListener != null) {
			clickListener.a(point);
		}
	}
}
