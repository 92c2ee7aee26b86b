/*
 * Starts a background reload for the owning grid view on any broadcast, but only when the owner
 * reports network access.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BuyResultGridviewRefreshBuyResultListviewReceiver extends BroadcastReceiver {
	final buy_result_gridview owner;
    public BuyResultGridviewRefreshBuyResultListviewReceiver(buy_result_gridview owner) {
    	this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	if(this.owner.isNetworkAvailable()){
    		// The receiver itself is passed to ReloadRunnable, and fetchThread is overwritten with
    		// this new thread.
    		this.owner.fetchThread = new Thread(new ReloadRunnable(this));
			this.owner.fetchThread.start();
    	}
            
    }
}
