/*
 * Sets the similarity label to 80%; the seek bar listener posts it for progress 61 to 80.
 */
package com.veltevan.tag;

class Progress80Label implements Runnable
{
	final ProgressSeekBarListener owner;

	Progress80Label( ProgressSeekBarListener owner )
	{
		this.owner=owner;
	}
	@Override
	public void run()
	{
		owner.activity.similarityLabel.setText("80%");          
	}
}
