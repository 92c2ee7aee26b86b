/*
 * Sets the similarity label to 60%; the seek bar listener posts it for progress 41 to 60.
 */
package com.veltevan.tag;

class Progress60Label implements Runnable
{
	final ProgressSeekBarListener owner;

	Progress60Label( ProgressSeekBarListener owner )
	{
		this.owner=owner;
	}
	@Override
	public void run()
	{
		owner.activity.similarityLabel.setText("60%");         
	}
}
