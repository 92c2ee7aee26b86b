/*
 * On each broadcast it receives, starts an OffersLoadTask and then a ZeroOfferUpdateTask, each
 * built with the user_offers activity given to the constructor.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserOffersReceiver extends BroadcastReceiver
{
    final user_offers activity;

	public UserOffersReceiver(user_offers activity)
	{
		this.activity = activity;
	}

	@Override
    public void onReceive(Context context, Intent intent)
    {
		new OffersLoadTask(activity).execute(new Void[0]);
		new ZeroOfferUpdateTask(activity).execute(new String[0]);
    }
}
