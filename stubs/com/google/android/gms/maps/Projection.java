// Stand-in for Google Play services Maps: Projection. Web Mercator projection around the camera
// target, centred in the map view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public class Projection {

	final GoogleMap map;

	Projection(GoogleMap map) {
		this.map = map;
	}

	private double worldSize() {
		return 256 * Math.pow(2, map.camera.zoom);
	}

	private static double x(double lng) {
		return (lng + 180) / 360;
	}

	private static double y(double lat) {
		double s = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	public Point toScreenLocation(LatLng latLng) {
		double w = worldSize();
		LatLng t = map.camera.target;
		int px = (int) Math.round((x(latLng.longitude) - x(t.longitude)) * w + map.width() / 2.0);
		int py = (int) Math.round((y(latLng.latitude) - y(t.latitude)) * w + map.height() / 2.0);
		return new Point(px, py);
	}

	public LatLng fromScreenLocation(Point point) {
		double w = worldSize();
		LatLng t = map.camera.target;
		double mx = x(t.longitude) + (point.x - map.width() / 2.0) / w;
		double my = y(t.latitude) + (point.y - map.height() / 2.0) / w;
		double lng = mx * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new LatLng(lat, lng);
	}
}
