/*
 * Runs the activity's insertTags on the worker thread started by the search click.
 */
package com.veltevan.tag;

class SearchThread implements Runnable
{
	final SearchClickListener owner;

	SearchThread( SearchClickListener owner )
	{
		this.owner=owner;
	}
	@Override
	public void run()
	{
		owner.activity.insertTags();
	}
}
