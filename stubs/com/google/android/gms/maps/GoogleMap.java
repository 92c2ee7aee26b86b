// Stand-in for Google Play services Maps: GoogleMap.
// No drawing: it keeps the camera, the markers and the listeners, and calls them when the code
// moves the camera or a test/user taps the map (see the map fragments' views). There is no long
// press, so a long-click listener is never called.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	final List<Marker> markers = new ArrayList<Marker>();
	CameraPosition camera = new CameraPosition(new LatLng(0, 0), 1);
	OnMapClickListener clickListener;
	OnCameraChangeListener cameraListener;
	View view;
	private final UiSettings uiSettings = new UiSettings();
	private final Projection projection = new Projection(this);

	public void moveCamera(CameraUpdate update) {
		camera = new CameraPosition(update.target, update.zoom);
		if (cameraListener != null) {
			cameraListener.onCameraChange(camera);
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraListener = listener;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return projection;
	}

	// What the real map's views report; for tests and the fragment's view.

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void removeMarker(Marker marker) {
		markers.remove(marker);
	}

	/** A tap on the map at this point. */
	public void click(LatLng point) {
		if (clickListener != null) {
			clickListener.onMapClick(point);
		}
	}

	int width() {
		return view != null && view.getWidth() > 0 ? view.getWidth() : 480;
	}

	int height() {
		return view != null && view.getHeight() > 0 ? view.getHeight() : 480;
	}
}
