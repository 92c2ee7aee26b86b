/*
 * Restores the location button's change-location icon; the map toggle posts it to the UI thread
 * when hiding the map.
 */
package com.veltevan.tag;

class ChangeIconRunnable implements Runnable
{
	final MapToggleClickListener owner;

	ChangeIconRunnable( MapToggleClickListener owner )
	{
		this.owner=owner;
	}

	@Override
	public void run()
	{
		owner.activity.locationButton.setImageResource(R.drawable.change_location42_blue);
	}
}
