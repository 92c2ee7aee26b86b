package com.veltevan.tag;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * In circle mode, redraws the radius circle around the picked centre when the camera moves
 * (the circle's size in pixels depends on the zoom).
 */
class CircleCameraChangeListener implements com.google.android.gms.maps.g
{
	final buy_insert_tags activity;

	CircleCameraChangeListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}

	@Override
	public void a(CameraPosition position)
	{
		if(activity.circle!=null)
		{
			activity.circle.a();
		}
		if(activity.drawCircleMode==1 && activity.centerPicked==1)
		{
			MarkerOptions circleOptions=new MarkerOptions();
			circleOptions.a(activity.pixelOffsetLatLng(activity.selectedLat, activity.selectedLng));
			circleOptions.a(com.google.android.gms.maps.model.b.a(activity.createCircleBitmap()));
			activity.circle=activity.map.a(circleOptions);
		}
	}
}
