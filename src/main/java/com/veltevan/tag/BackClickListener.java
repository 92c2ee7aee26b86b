/*
 * Handles a back click: pops the fragment manager's back stack when it holds entries, and
 * otherwise finishes the fragment, so the screen closes only once no back-stack entry is left.
 */
package com.veltevan.tag;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final view_product_settings_fragment fragment;

    BackClickListener(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        android.app.FragmentManager fManager = fragment.getFragmentManager();
        if ( fManager .getBackStackEntryCount() > 0) {
            fManager.popBackStack();
        } else {
            fragment.finish();
        }
    }
}
