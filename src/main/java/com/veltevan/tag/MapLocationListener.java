package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * On a map tap, replaces the previous marker and geocodes the tapped point into the activity's
 * location fields.
 */
class MapLocationListener implements GoogleMap.OnMapClickListener
{
	final buy_insert_tags activity;

	MapLocationListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onMapClick(LatLng latLng)
	{
		activity.searchType=1;
		if(activity.createCircleBitmap()!=null)
		{
			// createCircleBitmap is called twice, so the bitmap that is recycled may not be the
			// one that was checked.
			activity.createCircleBitmap().recycle();
		}
		if(activity.circle!=null)
		{
			activity.circle.remove();
		}
		if(activity.marker!=null)
		{
			activity.marker.remove();
		}  

		String addressString="";
		Geocoder geocoder=new Geocoder(activity, Locale.getDefault());
		try
		{
			// Blocking geocoder lookup for one result. If nothing is found, all address fields
			// keep their old values.
			List<Address> addresses=geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
			if(addresses!=null && !addresses.isEmpty())
			{
				Address address=addresses.get(0);
				addressString=address.getAddressLine(0);
				activity.addLine=address.getAddressLine(0);
				activity.selectedLat=address.getLatitude();
				activity.selectedLng=address.getLongitude();
				activity.countryName=address.getCountryName();
				activity.countryCode=address.getCountryCode();
				// These fields may be null when the geocoder lacks the detail.
				activity.adminArea=address.getAdminArea();//You need to make sure this is not NULL before using this
				activity.postalCode=address.getPostalCode();//You need to make sure this is not NULL before using this
				activity.subAdminArea=address.getSubAdminArea();//You need to make sure this is not NULL before using this
				activity.locality=address.getLocality();//You need to make sure this is not NULL before using this
				activity.subThoroughfare=address.getSubThoroughfare();//You need to make sure this is not NULL before using this


				activity.message=address.getCountryName();
				Toast.makeText(activity, addressString,Toast.LENGTH_SHORT).show();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		activity.map=((SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.map_buy_insert_tags)).getMap();
		activity.map.getUiSettings().setZoomControlsEnabled(true);
		activity.map.getUiSettings().setCompassEnabled(true);

		// The new marker is stored in circle, so the next tap removes it first.
		activity.circle=activity.map.addMarker(new MarkerOptions()
		.position(new LatLng(latLng.latitude, latLng.longitude))
		.title("Search Location")
		.snippet("Items located nearby: "+addressString));
		activity.circle.showInfoWindow();

		// Posts the country name to the status label on the UI thread; it is null when geocoding
		// found nothing.
		activity.runOnUiThread(new LocationTextRunnable(this));
	}
}
