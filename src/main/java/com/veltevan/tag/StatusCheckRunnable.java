/*
 * Loads the product's status through ProductInfoLoadTask and decides which price panel to show.
 * The reply is split on commas: field 0 is a status, field 1 is compared with the fragment's
 * nickname, and fields 2 to 4 become offeredPrice, offerTimestamp and offerConfirmed. Each
 * matching case posts one Show runnable to the UI thread. Nothing is shown when field 1 equals the
 * nickname.
 */
package com.veltevan.tag;

import java.util.concurrent.ExecutionException;

class StatusCheckRunnable implements Runnable {
    final view_product_settings_fragment fragment;

    StatusCheckRunnable(view_product_settings_fragment fragment) {
        this.fragment= fragment;
    }
    @Override
    public void run() {
        try {

            try{
                // get() blocks the calling thread until the task finishes and returns its result.
                fragment.productInfoReply=(String) new ProductInfoLoadTask(fragment).execute(new String[]{""}).get();
                // Example: for the reply "0,seller,120,t,0" with a different nickname, 120 is
                // stored as offeredPrice and the update-offer form is shown.
                fragment.productInfoFields=fragment.productInfoReply.split(",");
            }catch(InterruptedException | ExecutionException e){

            }
            // If the load is interrupted or fails, productInfoFields keeps its earlier value; an
            // index error or null lands in the outer catch, and nothing is shown.
            if (!fragment.productInfoFields[1].equalsIgnoreCase(fragment.nickname)) {
                if (fragment.productInfoFields[0].equalsIgnoreCase("1")) {
                    fragment.runOnUiThread(new ShowSoldRunnable(this));
                }//Confirmed
                if (fragment.productInfoFields[0].equalsIgnoreCase("0")) {//Not confirmed
                    fragment.offeredPrice = fragment.productInfoFields[2].trim().toString();
                    fragment.offerTimestamp = fragment.productInfoFields[3].trim().toString();
                    fragment.offerConfirmed = fragment.productInfoFields[4].trim().toString();
                    if (!fragment.offeredPrice.equalsIgnoreCase("")) {
                        if (fragment.offerConfirmed.trim().toString().equalsIgnoreCase("0")) {
                            try {
                                fragment.runOnUiThread(new ShowUpdateOfferRunnable(this));
                            } catch (Exception e) {
                            }

                        }
                        if (fragment.offerConfirmed.trim().toString().equalsIgnoreCase("1")) {
                            fragment.runOnUiThread(new ShowOfferAcceptedRunnable(this));
                        }
                    }
                    // An empty price field means no offer exists yet, so the buy form is shown;
                    // the reply "0,seller,,t,0" takes this path.
                    if (fragment.offeredPrice.equalsIgnoreCase("")) {
                        fragment.runOnUiThread(new ShowBuyFormRunnable(this));
                    }
                }
            }
        }catch(Exception e){

        }
    }
}
