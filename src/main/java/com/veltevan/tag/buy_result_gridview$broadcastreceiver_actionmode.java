package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class buy_result_gridview$broadcastreceiver_actionmode extends BroadcastReceiver {
	final buy_result_gridview owner;
    public buy_result_gridview$broadcastreceiver_actionmode(buy_result_gridview owner) {
    	this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	 if (this.owner.actionMode != null) {
    		 this.owner.actionMode.finish();
         }                
    }
}
