/*
 * Click handler for a buy row's confirm button that asks before accepting an offer. It disables
 * the button, then shows an alert dialog naming the buyer, price and product. Cancel, dismissal
 * and the OK handler each receive that same button. The OK handler also receives the buyer
 * nickname, product id, timestamp and price it needs for the request.
 */
package com.veltevan.tag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

class BuyConfirmDialogListener implements View.OnClickListener {
    final BuysAdapter owner;
    private final Button confirmButton;
    private final String buyerNickname;
    private final String offeredPrice;
    private final String productName;
    private final String productId;
    private final String buyerTimestamp;

    BuyConfirmDialogListener(BuysAdapter owner, Button confirmButton, String buyerNickname, String offeredPrice, String productName, String productId, String buyerTimestamp) {
        this.owner = owner;
        this.confirmButton = confirmButton;
        this.buyerNickname = buyerNickname;
        this.offeredPrice = offeredPrice;
        this.productName = productName;
        this.productId = productId;
        this.buyerTimestamp = buyerTimestamp;
    }

    @Override
    public void onClick(View view) {
        // Disabled before the dialog opens so repeated taps cannot open more dialogs; Cancel and
        // dismissal turn it back on.
        confirmButton.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle("Confirm?");
        builder.setMessage("Accept " + buyerNickname + "'s  offer of $" + offeredPrice + " for " + productName + ".\n\n(Item will marked as sold.)").setCancelable(true).setNegativeButton("Cancel", new BuyCancelListener(this, confirmButton)).setPositiveButton("OK", new ConfirmPurchaseListener(this, buyerNickname,  productId, buyerTimestamp, offeredPrice, confirmButton));
        // setCancelable(true) lets a back press or outside tap close the dialog without either
        // button, and only this listener re-enables the button on that path.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                confirmButton.setEnabled(true);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
