/*
 * Swaps the location button to the cancel icon when the map toggle re-shows an already inflated
 * map.
 */
package com.veltevan.tag;

class CancelIconResetRunnable implements Runnable
{
	final MapToggleClickListener owner;

	CancelIconResetRunnable( MapToggleClickListener owner )
	{
		this.owner=owner;
	}

	@Override
	public void run()
	{
		owner.activity.locationButton.setImageResource(R.drawable.cancel_change_location2_blue);
	}
}
