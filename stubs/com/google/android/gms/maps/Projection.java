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

	private static double mercatorX(double lng) {
		return (lng + 180) / 360;
	}

	private static double mercatorY(double lat) {
		double sinLat = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
	}

	public Point toScreenLocation(LatLng latLng) {
		double size = worldSize();
		LatLng target = map.camera.target;
		int px = (int) Math.round((mercatorX(latLng.longitude) - mercatorX(target.longitude)) * size
				+ map.width() / 2.0);
		int py = (int) Math.round((mercatorY(latLng.latitude) - mercatorY(target.latitude)) * size
				+ map.height() / 2.0);
		return new Point(px, py);
	}

	public LatLng fromScreenLocation(Point point) {
		double size = worldSize();
		LatLng target = map.camera.target;
		double mx = mercatorX(target.longitude) + (point.x - map.width() / 2.0) / size;
		double my = mercatorY(target.latitude) + (point.y - map.height() / 2.0) / size;
		double lng = mx * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new LatLng(lat, lng);
	}
}
