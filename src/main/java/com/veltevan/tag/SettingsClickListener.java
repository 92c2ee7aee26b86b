/*
 * Handles a tap on the fragment's seller items text. It disables that view first, so repeated taps
 * cannot start a second lookup, then runs SellerLookupTask with an empty argument array.
 */
package com.veltevan.tag;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final view_product_settings_fragment fragment;

    SettingsClickListener(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {//onclick listener. when the seller items are clicked

        fragment.sellerItemsText.setEnabled(false);

        new SellerLookupTask(fragment).execute(new String[0]);
    }
}
