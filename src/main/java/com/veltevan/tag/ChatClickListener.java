/*
 * Chat-button handler for an offer row. It starts a FetchPicPathTask for the row's buyer nickname.
 */
package com.veltevan.tag;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final OffersAdapter owner;
    private final String buyerNickname;

    ChatClickListener(OffersAdapter owner, String buyerNickname) {
        this.owner = owner;
        this.buyerNickname = buyerNickname;
    }

    @Override
    public void onClick(View view) {
        new FetchPicPathTask(owner).execute(new String[]{buyerNickname});
    }
}
