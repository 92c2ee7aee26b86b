package com.veltevan.tag;

import android.view.View;

/**
 * A click runs UserDeleteOfferTask on the product id fixed when this listener was built.
 */
class ExecuteTaskClickListener implements View.OnClickListener {

    final UserOffersAdapter holder;
    private final String productId;

    ExecuteTaskClickListener(UserOffersAdapter holder, String productId) {
        this.holder = holder;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // AsyncTask instances can run only once, so a new task is made for every click.
        new UserDeleteOfferTask(holder).execute(new String[] { productId });
    }
}
