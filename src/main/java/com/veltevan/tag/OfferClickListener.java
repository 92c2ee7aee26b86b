/*
 * Checks an updated offer typed into the fragment's price field. If the offer beats the current
 * one, it starts SubmitOfferRunnable2 on a new thread stored in primaryThread. It reaches the
 * fragment through its ShowUpdateOfferRunnable and that runnable's StatusCheckRunnable.
 */
package com.veltevan.tag;

import android.view.View;

class OfferClickListener implements View.OnClickListener {

    final ShowUpdateOfferRunnable parent;

    OfferClickListener(ShowUpdateOfferRunnable showUpdateOfferRunnable) {
        this.parent= showUpdateOfferRunnable;
    }

    @Override
    public void onClick(View v) {
        String price=parent.parent.fragment.buyPriceInput.getText().toString();
        // This check is not trimmed, so an exactly empty field only changes the hint and leaves
        // the button enabled.
        if(price.equalsIgnoreCase("")){
            parent.parent.fragment.buyPriceInput.setHint("Please enter price");
        }else{
            parent.parent.fragment.submitPriceButton.setEnabled(false);
            // offeredPrice, set by StatusCheckRunnable as a bare number, is the baseline the new
            // price must exceed.
            int previousPrice = Integer.parseInt(parent.parent.fragment.offeredPrice.trim().toString());
            int buyPrice;
            try {
                // Input that is not an integer, such as "12.5" or spaces only, clears the field
                // and re-enables the button.
                buyPrice=Integer.parseInt(price.trim().toString());
            } catch (NumberFormatException e) {
                parent.parent.fragment.buyPriceInput.setText("");
                parent.parent.fragment.buyPriceInput.setHint("Please enter price");
                parent.parent.fragment.submitPriceButton.setEnabled(true);
                return;
            }
            // Example: with a current offer of 100, entering 100 is rejected and 101 is submitted;
            // the two checks exclude each other, so exactly one branch runs.
            if(buyPrice<=previousPrice) {
                parent.parent.fragment.buyPriceInput.setText("");
                parent.parent.fragment.buyPriceInput.setHint("Please offer a higher price");
                parent.parent.fragment.submitPriceButton.setEnabled(true);
            }
            if(buyPrice>previousPrice) {parent.parent.fragment.primaryThread = new Thread(new SubmitOfferRunnable2(this,price));
                parent.parent.fragment.primaryThread.start();
            }
        }
    }
}
