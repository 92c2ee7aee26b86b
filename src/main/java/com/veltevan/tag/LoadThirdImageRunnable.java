package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadThirdImageRunnable implements Runnable {
    final edit_product_sell activity;

    LoadThirdImageRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        try {

            // A null or blank name skips the load, and any thrown exception is swallowed.
            if((activity.thirdImageName!=null) &&(!activity.thirdImageName.trim().equalsIgnoreCase(""))) {
                final String image_url = "http://" + activity.ipAddress + "/uploads/" + activity.thirdImageName;

                // Ion shows the placeholder while loading and the ic_launch drawable if the load
                // fails.
                Ion.with(activity).
                        load(image_url).
                        withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(activity.thirdImageView);
            }
        }
        catch (NumberFormatException nfe){

        }
        catch (Exception e){

        }
    }
}
