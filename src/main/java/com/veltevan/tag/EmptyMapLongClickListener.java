/*
 * Receives long presses on the edit activity's Google map and ignores them; onMapLongClick changes
 * no state at all.
 */
package com.veltevan.tag;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class EmptyMapLongClickListener implements GoogleMap.OnMapLongClickListener {
    final edit_product_sell activity;

    EmptyMapLongClickListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng point) {
    }
}
