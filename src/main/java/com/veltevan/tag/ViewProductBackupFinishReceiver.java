/*
 * Broadcast receiver bound at construction to one view_product_backup fragment, which it keeps in
 * the final owner field.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ViewProductBackupFinishReceiver extends BroadcastReceiver {
	
public ViewProductBackupFinishReceiver(view_product_backup owner) {
		this.owner = owner;
	}

@Override
	public void onReceive(Context context, Intent intent) {
		
	}
	
	final view_product_backup owner;
}
