/*
 * Click handler for an offer row's delete text. It disables the view, then runs a DeleteOfferTask
 * with the buyer nickname and product id. The onResult override shows "Deleted" on "1", or a toast
 * and a re-enabled view on "0".
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class DeleteOfferListener implements View.OnClickListener {
    final OffersAdapter owner;
    private final TextView deleteView;
    private final String buyerNickname;
    private final String productId;

    DeleteOfferListener(OffersAdapter owner, TextView deleteView, String buyerNickname, String productId) {
        this.owner = owner;
        this.deleteView = deleteView;
        this.buyerNickname = buyerNickname;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        // Disabled before the request so further taps send no duplicate delete while one is in
        // flight.
        deleteView.setEnabled(false);
        new DeleteOfferTask(owner) {
            @Override
            protected void onResult(String result) {
                // DeleteOfferTask only returns "0" or "1", so one of these two branches always
                // runs.
                if(result.equalsIgnoreCase("0")){
                    Toast.makeText(owner.context,"Error, try again!", Toast.LENGTH_SHORT).show();
                    deleteView.setEnabled(true);
                }
                if(result.equalsIgnoreCase("1")){
                    deleteView.setText("Deleted");
                }
            }
        }.execute(new String[]{buyerNickname, productId});
    }
}
