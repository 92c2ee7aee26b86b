/*
 * Runnable that builds the picture URL from the adapter's stored server address and the given file
 * name. It passes the URL to Ion, which shows a placeholder while loading and an error drawable on
 * failure. Exceptions are swallowed.
 */
package com.veltevan.tag;

import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

class ProfileImageLoader implements Runnable {
    final OffersAdapter owner;
    private final String imageName;
    private final ImageView imageView;

    ProfileImageLoader(OffersAdapter owner, String imageName, ImageView imageView) {
        this.owner = owner;
        this.imageName = imageName;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            String imageUrl = "http://"+ owner.ipAddress+"/uploads/"+ imageName;
            Ion.with(owner.context).load(imageUrl).withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(imageView);
        } catch (Exception e) {}
    }
}
