/*
 * Finishes the home fragment's current action mode, if one is active, whenever a broadcast
 * arrives; the fragment is fixed at construction.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeActionmodeReceiver extends BroadcastReceiver
{

    final home fragment;

    public HomeActionmodeReceiver(home homeFragment)
    {
        fragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(fragment.actionMode != null)
            fragment.actionMode.finish();
    }
}
