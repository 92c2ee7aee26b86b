package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * In circle mode, a map tap picks the search centre: it geocodes the point into the activity's
 * location fields and draws the radius circle around it.
 */
class CircleCentreClickListener implements GoogleMap.OnMapClickListener
{
	final buy_insert_tags activity;

	CircleCentreClickListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onMapClick(LatLng point)
	{
		activity.searchType=1;
		if(activity.circle!=null)
		{
			activity.circle.remove();
		}
		if(activity.marker!=null)
		{
			activity.marker.remove();
		}

		activity.centerPicked=1;
		activity.selectedLat=point.latitude;
		activity.selectedLng=point.longitude;

		Geocoder geocoder=new Geocoder(activity, Locale.getDefault());
		try
		{
			List<Address> addresses=geocoder.getFromLocation(point.latitude, point.longitude, 1);
			if(addresses!=null && !addresses.isEmpty())
			{
				Address address=addresses.get(0);
				activity.addLine=address.getAddressLine(0);
				activity.countryName=address.getCountryName();
				activity.countryCode=address.getCountryCode();
				activity.adminArea=address.getAdminArea();
				activity.postalCode=address.getPostalCode();
				activity.subAdminArea=address.getSubAdminArea();
				activity.locality=address.getLocality();
				activity.subThoroughfare=address.getSubThoroughfare();
				activity.message=address.getCountryName();
				Toast.makeText(activity, activity.addLine, Toast.LENGTH_SHORT).show();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		MarkerOptions circleOptions=new MarkerOptions();
		circleOptions.position(activity.pixelOffsetLatLng(point.latitude, point.longitude));
		circleOptions.icon(BitmapDescriptorFactory.fromBitmap(activity.createCircleBitmap()));
		activity.circle=activity.map.addMarker(circleOptions);
	}
}
