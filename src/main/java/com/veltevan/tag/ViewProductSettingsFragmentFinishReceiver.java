/*
 * A local BroadcastReceiver tied to one view_product_settings_fragment. That activity registers it
 * for the action "view_product_finish" in onCreate and unregisters it in onDestroy.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ViewProductSettingsFragmentFinishReceiver extends BroadcastReceiver
{
	final view_product_settings_fragment owner;
	
	@Override
	public void onReceive(Context context, Intent intent){
		
	}

	public ViewProductSettingsFragmentFinishReceiver(view_product_settings_fragment activity) {
        super();
        owner = activity;
    }
}
