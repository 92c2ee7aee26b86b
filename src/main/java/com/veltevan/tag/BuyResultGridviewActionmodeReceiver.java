/*
 * Closes the owning grid view's action mode whenever any broadcast arrives, doing nothing when
 * none is open.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BuyResultGridviewActionmodeReceiver extends BroadcastReceiver {
	final buy_result_gridview owner;
    public BuyResultGridviewActionmodeReceiver(buy_result_gridview owner) {
    	this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	 // The null check skips finishing when owner has no action mode set.
    	 if (this.owner.actionMode != null) {
    		 this.owner.actionMode.finish();
         }                
    }
}
