package com.veltevan.tag;

import com.koushikdutta.ion.Ion;

/**
 * Same loader as LoadImageBRunnable, reading imageName2 into a second view.
 */
class LoadImageBRunnableAlt implements Runnable {
    final FullscreenPagerAdapter holder;
    private final ProductImageHolder imageView;

    LoadImageBRunnableAlt(FullscreenPagerAdapter holder, ProductImageHolder imageView) {
        this.holder=holder;
        this.imageView=imageView;
    }

    @Override
    public void run() {

        try{

            // A null or blank name loads nothing; the view is left unchanged.
            if(holder.activity.imageName2 != null){
                if(!holder.activity.imageName2.trim().equalsIgnoreCase("")){

                    // Plain http URL under /uploads/; the name is appended as is, with no URL
                    // encoding.
                    final String url = "http://"+holder.activity.ipAddress+"/uploads/"+holder.activity.imageName2;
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
