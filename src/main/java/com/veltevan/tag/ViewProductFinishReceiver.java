/*
 * Local broadcast receiver that view_product creates with a reference to itself and registers for
 * the "view_product_finish" action.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ViewProductFinishReceiver extends BroadcastReceiver
{
  final view_product activity;

  public ViewProductFinishReceiver(view_product activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
  }
}
