/*
 * Runs on the thread started by OfferClickListener and starts ProductBuyUpdateTask with the new
 * price. If starting the task throws, the fragment's submit button is re-enabled on the UI thread
 * so the user can try again.
 */
package com.veltevan.tag;

class SubmitOfferRunnable2 implements Runnable {

    final OfferClickListener parent;
    private final String price;

    SubmitOfferRunnable2(OfferClickListener offerClickListener, String buyPrice) {
        this.parent= offerClickListener;
        this.price=buyPrice;
    }



    @Override
    public void run() {
        try{
            new ProductBuyUpdateTask(parent.parent.parent.fragment).execute(new String[]{this.price});
        }catch(Exception e){
            parent.parent.parent.fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parent.parent.parent.fragment.submitPriceButton.setEnabled(true);
                }
            });
        }

    }
}
