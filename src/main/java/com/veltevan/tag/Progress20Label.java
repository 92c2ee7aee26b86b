/*
 * Sets the similarity label to 20%; the seek bar listener posts it for progress 0 to 20.
 */
package com.veltevan.tag;

class Progress20Label implements Runnable
{
	final ProgressSeekBarListener owner;

	Progress20Label( ProgressSeekBarListener owner )
	{
		this.owner=owner;
	}
	@Override
	public void run()
	{
		owner.activity.similarityLabel.setText("20%");        
	}
}
