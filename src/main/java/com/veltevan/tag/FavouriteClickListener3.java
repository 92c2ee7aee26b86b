/*
 * Toggles the favourite state from the button's own label, ignoring case: "+ Favourite" starts an
 * InsertFavouriteTask and "- Favourite" starts a FavouriteDeleteTask.
 */
package com.veltevan.tag;

import android.view.View;

class FavouriteClickListener3 implements View.OnClickListener{

    final view_product_settings_fragment fragment;

    FavouriteClickListener3(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.favouriteButton.getText().toString().equalsIgnoreCase("+ Favourite")) {
            new InsertFavouriteTask(fragment).execute(new Void[0]);
        } else {
            // Any other label text makes the click do nothing.
            if (fragment.favouriteButton.getText().toString().equalsIgnoreCase("- Favourite")) {
                new FavouriteDeleteTask(fragment).execute(new Void[0]);
            }
        }

    }
}
