/*
 * Copies the activity's message into its status label; the map click handler posts it to the UI
 * thread.
 */
package com.veltevan.tag;

class LocationTextRunnable implements Runnable
{
	final MapLocationListener owner;

	LocationTextRunnable( MapLocationListener owner )
	{
		this.owner=owner;
	}

	@Override
	public void run()
	{
		owner.activity.statusText.setText(owner.activity.message);
	}
}
