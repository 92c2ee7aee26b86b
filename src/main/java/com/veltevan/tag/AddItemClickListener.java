/*
 * Opens the sell_add_new_item screen from the fragment's host activity when the add control is
 * tapped.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class AddItemClickListener implements View.OnClickListener {
    final Fragment_Sell fragment;

    AddItemClickListener(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), sell_add_new_item.class));
    }
}
