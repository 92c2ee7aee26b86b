package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

/**
 * Same loader as LoadImageDRunnable, reading imagePath into a second view.
 */
class LoadImageDRunnableAlt implements Runnable {
    final FullscreenPagerAdapter holder;
    private final ProductImageHolder imageView;

    LoadImageDRunnableAlt(FullscreenPagerAdapter holder, ProductImageHolder imageView) {
        this.holder=holder;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            // A null or blank path loads nothing; the view is left unchanged.
            if(holder.activity.imagePath != null){
                if(!holder.activity.imagePath.trim().equalsIgnoreCase("")){

                    // Plain http URL under /uploads/ on the activity's ipAddress, with the path
                    // appended unencoded.
                    final String url = "http://"+holder.activity.ipAddress+"/uploads/"+holder.activity.imagePath;
                    Ion.with(holder.activity)
                            .load(url)
                            .withBitmap()
                            .placeholder(R.drawable.change_image42_blue)
                            .error(R.drawable.ic_launch)
                            .intoImageView(imageView);

                }
            }

        }catch(NumberFormatException ne){

        }catch(Exception e){

        }

    }
}
