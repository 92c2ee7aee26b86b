package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

class LoadFirstImageRunnable implements Runnable {
    final edit_product_sell activity;

    LoadFirstImageRunnable(final edit_product_sell activity) { this.activity = activity; }

    @Override
    public void run() {
        try {

            // A null or blank name skips the load, and any thrown exception is swallowed.
            if((activity.firstImageName!=null) && (!activity.firstImageName.trim().equalsIgnoreCase(""))) {
                final String image_url = "http://" + activity.ipAddress + "/uploads/" + activity.firstImageName;

                // Ion shows the placeholder while loading and the ic_launch drawable if the load
                // fails.
                Ion.with(activity).
                        load(image_url).
                        withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(activity.firstImageView);

            }
        }
        catch (NumberFormatException nfe){

        }
        catch (Exception e){

        }
    }
}
