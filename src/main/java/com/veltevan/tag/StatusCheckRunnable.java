package com.veltevan.tag;

import java.util.concurrent.ExecutionException;

class StatusCheckRunnable implements Runnable {
    final view_product_settings_fragment fragment;

    StatusCheckRunnable(view_product_settings_fragment mProduct) {
        this.fragment= mProduct;
    }
    @Override
    public void run() {
        try {

            try{
                fragment.confirmedStatus=(String) new ProductInfoLoadTask(fragment).execute(new String[]{""}).get();
                fragment.userKeys=fragment.confirmedStatus.split(",");
            }catch(InterruptedException | ExecutionException e){

            }
            if (!fragment.userKeys[1].equalsIgnoreCase(fragment.nickname)) {
                if (fragment.userKeys[0].equalsIgnoreCase("1")) {
                    fragment.runOnUiThread(new ShowSoldRunnable(this));
                }//Confirmed
                if (fragment.userKeys[0].equalsIgnoreCase("0")) {//Not confirmed
                    fragment.offeredEmpty = fragment.userKeys[2].trim().toString();
                    fragment.offeredPrice = fragment.userKeys[3].trim().toString();
                    fragment.offeredTimestamp = fragment.userKeys[4].trim().toString();
                    if (!fragment.offeredEmpty.equalsIgnoreCase("")) {
                        if (fragment.offeredTimestamp.trim().toString().equalsIgnoreCase("0")) {
                            try {
                                fragment.runOnUiThread(new ShowUpdateOfferRunnable(this));
                            } catch (Exception e) {
                            }

                        }
                        if (fragment.offeredTimestamp.trim().toString().equalsIgnoreCase("1")) {
                            fragment.runOnUiThread(new ShowOfferAcceptedRunnable(this));
                        }
                    }
                    if (fragment.offeredEmpty.equalsIgnoreCase("")) {
                        fragment.runOnUiThread(new ShowBuyFormRunnable(this));
                    }
                }
            }
        }catch(Exception e){

        }
    }
}
