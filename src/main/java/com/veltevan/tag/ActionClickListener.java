/*
 * Handles a click by disabling the fragment's chatUserButton, then starting a ProductIdLookupTask
 * for that fragment with no string arguments.
 */
package com.veltevan.tag;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
    final view_product_settings_fragment fragment;

    ActionClickListener(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.chatUserButton.setEnabled(false);
        new ProductIdLookupTask(fragment).execute(new String[0]);
    }
}
