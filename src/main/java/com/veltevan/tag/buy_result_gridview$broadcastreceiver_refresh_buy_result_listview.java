package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class buy_result_gridview$broadcastreceiver_refresh_buy_result_listview extends BroadcastReceiver {
	final buy_result_gridview owner;
    public buy_result_gridview$broadcastreceiver_refresh_buy_result_listview(buy_result_gridview owner) {
    	this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	if(this.owner.isNetworkAvailable()){
    		this.owner.fetchThread = new Thread(new ReloadRunnable(this));
			this.owner.fetchThread.start();
    	}
            
    }
}
