/*
 * Opens view_offers for the current product, passing its product id, first image name and product
 * name as extras. Request code 2 routes the result back to edit_product_sell.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class ViewOffersClickListener implements View.OnClickListener {

    final edit_product_sell activity;

    ViewOffersClickListener(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, view_offers.class);
        intent.putExtra("product_id", activity.productId);
        intent.putExtra("imagename", activity.firstImageName);
        intent.putExtra("product_name", activity.productName);
        activity.startActivityForResult(intent, 2);
    }
}
