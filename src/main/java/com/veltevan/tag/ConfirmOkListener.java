package com.veltevan.tag;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import java.util.concurrent.ExecutionException;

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
        String result = null;
        try {
            String[] params = new String[]{ buyerNickname, owner.owner.nickname, productId, buyerTimestamp, offeredPrice };
            result = (String) new ConfirmOfferTask(owner.owner).execute(params).get();
            if(result.equalsIgnoreCase("1")){
                confirmButton.setText("Sold");
            } else{
                Toast.makeText(owner.owner.context,"Error, try again!", Toast.LENGTH_SHORT).show();
                confirmButton.setEnabled(true);
            }
        } catch(InterruptedException | ExecutionException e) {
            Toast.makeText(owner.owner.context,"Error, try again!", Toast.LENGTH_SHORT).show();
            confirmButton.setEnabled(true);
        }
    }
}
