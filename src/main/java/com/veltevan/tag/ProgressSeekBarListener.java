/*
 * Snaps the similarity seek bar to the top of its 20-point band. It stores that value as a string
 * on the activity and posts the matching label runnable to the UI thread.
 */
package com.veltevan.tag;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final buy_insert_tags activity;

	ProgressSeekBarListener( buy_insert_tags activity )
	{
		this.activity=activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		 // E.g. progress 33 falls in 21-40, so it snaps to 40, sets similarity to "40" and shows
		 // 40%. The snapped value lies in the same band, so if setProgress calls back in, the same
		 // assignments are repeated. Values outside 0-100 match no band and change nothing.
		 if((progress>=0) && (progress<=20)){
		        seekBar.setProgress(20);
		        activity.similarity="20";
		        activity.runOnUiThread(new Progress20Label(this));

		    } 
		    if((progress>=21) && (progress<=40)){
		        seekBar.setProgress(40);
		        activity.similarity="40";
		        activity.runOnUiThread(new Progress40Label(this));        
		    }

		    if((progress>=41) && (progress<=60)){
		        seekBar.setProgress(60);
		        activity.similarity="60";
		        activity.runOnUiThread(new Progress60Label(this));

		    }

		    if((progress>=61) && (progress<=80)){
		        seekBar.setProgress(80);
		        activity.similarity="80";
		        activity.runOnUiThread(new Progress80Label(this));
		    }

		    if((progress>=81) && (progress<=100)){
		        seekBar.setProgress(100);
		        activity.similarity="100";
		        activity.runOnUiThread(new Progress100Label(this));

		    }
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
