/*
 * Dialog button handler that sends a sale confirmation through a ProductConfirmTask and shows the
 * outcome on the given button. The seller nickname comes from the BuysAdapter reached through
 * owner.owner. On failure the button is enabled again so the user can retry.
 */
package com.veltevan.tag;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

/**
 * Confirm purchase listener sends the purchase confirmation when the
 * dialog button is clicked and updates the action button with the result
 */
@SuppressWarnings("Convert2Diamond")
class ConfirmPurchaseListener implements DialogInterface.OnClickListener {

    final BuyConfirmDialogListener owner;
    private final String buyerNickname;
    private final String productId;
    private final String buyerTimestamp;
    private final String offeredPrice;
    private final Button actionButton;

    ConfirmPurchaseListener(BuyConfirmDialogListener owner,
            String buyerNickname,
            String productId,
            String buyerTimestamp,
            String offeredPrice,
            Button actionButton) {
        this.owner = owner;
        this.buyerNickname = buyerNickname;
        this.productId = productId;
        this.buyerTimestamp = buyerTimestamp;
        this.offeredPrice = offeredPrice;
        this.actionButton = actionButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String nickname = owner.owner.nickname;
        // The order must match sendConfirmation in ProductConfirmTask: buyer, seller, product id,
        // buyer timestamp, offered price.
        String[] params = {buyerNickname, nickname, productId, buyerTimestamp,
                offeredPrice};
        new ProductConfirmTask(owner.owner) {
            @Override
            protected void handleResult(String confirmed) {
                // Runs on the UI thread after the request; "1" means the server confirmed, and
                // anything else shows the error toast.
                if (confirmed.equalsIgnoreCase("1")) {
                    actionButton.setText("Sold");
                } else {
                    Toast.makeText(owner.context, "Error, try again!",
                            Toast.LENGTH_SHORT).show();
                    actionButton.setEnabled(true);
                }
            }
        }.execute(params);
    }
}
