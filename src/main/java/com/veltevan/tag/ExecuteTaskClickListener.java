package com.veltevan.tag;

import android.view.View;

/**
 * A click runs UserDeleteOfferTask on the URL fixed when this listener was built.
 */
class ExecuteTaskClickListener implements View.OnClickListener {

    final UserOffersAdapter holder;
    private final String url;

    ExecuteTaskClickListener(UserOffersAdapter holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // AsyncTask instances can run only once, so a new task is made for every click.
        new UserDeleteOfferTask(holder).execute(new String[] { url });
    }
}
