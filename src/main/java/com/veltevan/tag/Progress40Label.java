/*
 * Sets the similarity label to 40%; the seek bar listener posts it for progress 21 to 40.
 */
package com.veltevan.tag;

class Progress40Label implements Runnable
{
	final ProgressSeekBarListener owner;

	Progress40Label( ProgressSeekBarListener owner )
	{
		this.owner=owner;
	}
	@Override
	public void run()
	{
		owner.activity.similarityLabel.setText("40%");         
	}
}
