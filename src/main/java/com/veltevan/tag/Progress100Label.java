/*
 * Sets the similarity label to 100%; the seek bar listener posts it for progress 81 to 100.
 */
package com.veltevan.tag;

class Progress100Label implements Runnable
{
	final ProgressSeekBarListener owner;

	Progress100Label( ProgressSeekBarListener owner )
	{
		this.owner=owner;
	}
	@Override
	public void run()
	{
		owner.activity.similarityLabel.setText("100%");        
	}
}
