package com.veltevan.tag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * In circle mode, redraws the radius circle around the picked centre when the camera moves
 * (the circle's size in pixels depends on the zoom).
 */
class CircleCameraChangeListener implements GoogleMap.OnCameraChangeListener
{
	final buy_insert_tags activity;

	CircleCameraChangeListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void onCameraChange(CameraPosition position)
	{
		if(activity.circle!=null)
		{
			activity.circle.remove();
		}
		if(activity.drawCircleMode==1 && activity.centerPicked==1)
		{
			MarkerOptions circleOptions=new MarkerOptions();
			circleOptions.position(activity.pixelOffsetLatLng(activity.selectedLat, activity.selectedLng));
			circleOptions.icon(BitmapDescriptorFactory.fromBitmap(activity.createCircleBitmap()));
			activity.circle=activity.map.addMarker(circleOptions);
		}
	}
}
