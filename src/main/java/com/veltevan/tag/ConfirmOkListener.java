/*
 * OK-button handler of the offer confirmation dialog. It sends the offer through a
 * ConfirmOfferTask whose onResult override runs on the UI thread. On "1" it relabels the button
 * "Sold"; otherwise it shows a toast and re-enables the button.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

class ConfirmOkListener implements DialogInterface.OnClickListener {
    final ConfirmDialogListener owner;
    private final String buyerNickname;
    private final String productId;
    private final String buyerTimestamp;
    private final String offeredPrice;
    private final Button confirmButton;

    ConfirmOkListener(ConfirmDialogListener owner, String buyerNickname, String productId, String buyerTimestamp, String offeredPrice, Button confirmButton) {
        this.owner = owner;
        this.buyerNickname = buyerNickname;
        this.productId = productId;
        this.buyerTimestamp = buyerTimestamp;
        this.offeredPrice = offeredPrice;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // owner.owner is the OffersAdapter; its nickname from preferences goes second, as the
        // seller, in the order ConfirmOfferTask expects.
        String[] params = new String[]{ buyerNickname, owner.owner.nickname, productId, buyerTimestamp, offeredPrice };
        new ConfirmOfferTask(owner.owner) {
            @Override
            protected void onResult(String result) {
                // On success the button stays disabled from when the dialog opened, so the same
                // offer cannot be confirmed twice.
                if(result.equalsIgnoreCase("1")){
                    confirmButton.setText("Sold");
                } else{
                    Toast.makeText(owner.context,"Error, try again!", Toast.LENGTH_SHORT).show();
                    confirmButton.setEnabled(true);
                }
            }
        }.execute(params);
    }
}
