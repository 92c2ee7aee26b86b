/*
 * Sets the location button to the cancel icon; the map toggle posts it to the UI thread on the
 * first tap.
 */
package com.veltevan.tag;

class CancelIconRunnable implements Runnable
{
	final MapToggleClickListener owner;

	CancelIconRunnable( MapToggleClickListener owner )
	{
		this.owner=owner;
	}

	@Override
	public void run()
	{
		owner.activity.locationButton.setImageResource(R.drawable.cancel_change_location2_blue);
	}
}
