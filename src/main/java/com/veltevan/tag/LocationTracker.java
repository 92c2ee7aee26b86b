/*
 * Reads the device's last known position from the network and GPS providers when built and on each
 * updateLocation call, keeping the coordinates in fields for getLatitude and getLongitude. It
 * registers itself for updates from each enabled provider, but its callbacks do nothing, so values
 * come only from last known fixes. Callers check canGetLocation after construction, and
 * stopUsingGps unregisters the tracker.
 */
package com.veltevan.tag;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public final class LocationTracker implements LocationListener {

	private final Context context;
	public boolean gpsEnabled = false;
	boolean networkEnabled = false;;
	/**
	 * Turns true once any provider yields a last known fix, and is never set back to false.
	 */
	boolean canGetLocation = false;

	Location lastLocation;
	double latitude;
	double longitude;
	protected LocationManager locationManager;

	public LocationTracker(Context context) {
		this.context = context;
		updateLocation();
		}

	public Location updateLocation() {
		try {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			Log.v("isGPSEnabled", "=" + gpsEnabled);
			networkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			Log.v("isNetworkEnabled", "=" + networkEnabled);
			if (gpsEnabled || networkEnabled) {
				if (networkEnabled) {
					this.lastLocation = null;
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 1, 1,
							this);
					Log.d("Network", "Network");
					if (locationManager != null) {
						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
							this.canGetLocation = true;
							}
						}
					}
				// GPS is read after the network provider, so when both give a fix the GPS
				// coordinates win. If GPS is enabled but has no fix, lastLocation ends null while
				// latitude and longitude keep the network values, which the getters then return.
				if (gpsEnabled) {
					this.lastLocation = null;
					if (lastLocation == null) {
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 1, 1,
								this);
						Log.d("GPS Enabled", "GPS Enabled");
						if (locationManager != null) {
							lastLocation = locationManager
									.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if (lastLocation != null) {
								latitude = lastLocation.getLatitude();
								longitude = lastLocation.getLongitude();
								this.canGetLocation = true;
								}
							}
						}
					}
				}
			} catch (Exception e) {
			// Any failure, such as a missing location permission, is printed, and the location as
			// last set is returned.
			e.printStackTrace();
			}
		return lastLocation;
	}

	public void stopUsingGps() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	public double getLatitude() {
		if (lastLocation != null) {
			latitude = lastLocation.getLatitude();
			}
		return latitude;
	}

	public double getLongitude() {
		if (lastLocation != null) {
			longitude = lastLocation.getLongitude();
			}
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
