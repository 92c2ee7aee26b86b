/*
 * Supplies the pages of a full-screen gallery of up to four product images for
 * fullscreen_image_view. The activity's imageCount sets the page count, and its four image flags
 * say which image slots are present. createPage packs the present slots, in slot order, onto
 * positions 0 to imageCount-1. For each page it starts one loader thread that fills a fresh
 * ProductImageHolder. The branches pair the LoadImageA, B, C and D runnables with the first,
 * second, third and fourth flags. Each started thread is stored in the activity's thread field for
 * that page position, firstPageThread through fourthPageThread, replacing any earlier reference.
 */
package com.veltevan.tag;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class FullscreenPagerAdapter extends PagerAdapter {

    /**
     * The activity whose imageCount and image flags decide the page layout, and whose four thread
     * fields receive each loader started here.
     */
    final fullscreen_image_view activity;

    FullscreenPagerAdapter(final fullscreen_image_view activity) {
        this.activity = activity;
    }

    /**
     * Builds one page: a new holder, a loader thread chosen from imageCount, the flags and the
     * position, then the holder attached to parent at full size. The holder is attached and
     * returned even when no branch matches (imageCount outside 1 to 4, no matching flags, or an
     * unserved position), so such a page stays empty. Example: imageCount 2 with only the second
     * and fourth flags at 1 gives position 0 a LoadImageBRunnable and position 1 a
     * LoadImageDRunnable.
     */
    public View createPage(ViewGroup parent, int position) {

        // Created before any branch runs, so every path has a view to return; the chosen loader
        // receives this holder to fill.
        final ProductImageHolder holder = new ProductImageHolder(parent.getContext());

        // All four slots present: position n maps straight to slot n, so no flag is checked.
        if (activity.imageCount == 4) {

            if (position == 0) {
                // Any exception from building or starting the thread is swallowed, here and in
                // every branch below; the page is still attached, with nothing loading into it.
                try {

                    activity.firstPageThread=new Thread(new LoadImageARunnable(this,holder));
                    activity.firstPageThread.start();
                }

                catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }
            if (position == 1) {
                try {

                    activity.secondPageThread=new Thread(new LoadImageBRunnable(this, holder));
                    activity.secondPageThread.start();

                }
                catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }

            if (position == 2) {
                try {

                    activity.thirdPageThread=new Thread(new LoadImageCRunnable(this, holder));
                    activity.thirdPageThread.start();
                }
                catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }

            if (position == 3) {
                try {


                    // The fourth page of a full set uses LoadImageDRunnableAlt, while every
                    // three-, two- and one-image branch loads the fourth slot with
                    // LoadImageDRunnable.
                    activity.fourthPageThread=new Thread(new LoadImageDRunnableAlt(this, holder));
                    activity.fourthPageThread.start();

                }
                catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }

        }

        // Three images: each block tests one set of three flags and maps those slots, in slot
        // order, onto positions 0 to 2. The blocks are plain ifs rather than else-ifs, so every
        // block whose flags all equal 1 runs for this position.
        if (activity.imageCount == 3) {

            // Slots one, two and three present: positions 0, 1 and 2 load A, B and C.
            if ((activity.firstImageFlag == 1) && (activity.secondImageFlag == 1) && (activity.thirdImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                        activity.firstPageThread.start();
                    }

                    catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    } }
                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageBRunnable(this, holder));
                        activity.secondPageThread.start();

                    }
                    catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }  }

                if (position == 2) {
                    try {

                        activity.thirdPageThread=new Thread(new LoadImageCRunnable(this, holder));
                        activity.thirdPageThread.start();
                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }   } }

            // Slots two, three and four present: position 0 loads B, 1 loads C and 2 loads D.
            // Thread fields follow the position, not the slot, so B's thread goes in
            // firstPageThread.
            if ((activity.secondImageFlag == 1) && (activity.thirdImageFlag == 1) && (activity.fourthImageFlag == 1)) {

                if (position == 0) {
                    try {


                        activity.firstPageThread=new Thread(new LoadImageBRunnable(this, holder));
                        activity.firstPageThread.start();

                    }    catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }

                }
                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageCRunnable(this, holder));
                        activity.secondPageThread.start();
                    }     catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }

                }

                if (position == 2) {
                    try {

                        activity.thirdPageThread=new Thread(new LoadImageDRunnable(this, holder));
                        activity.thirdPageThread.start();

                    }      catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }


                }}

            // Slots one, three and four present: positions 0, 1 and 2 load A, C and D.
            if ((activity.thirdImageFlag == 1) && (activity.fourthImageFlag == 1) && (activity.firstImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                        activity.firstPageThread.start();


                    }       catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }

                }
                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageCRunnable(this, holder));
                        activity.secondPageThread.start();


                    }         catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 2) {
                    try {


                        activity.thirdPageThread=new Thread(new LoadImageDRunnable(this, holder));
                        activity.thirdPageThread.start();

                    } catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }

                }  }

            // Slots one, two and four present: positions 0, 1 and 2 load A, B and D.
            if ((activity.firstImageFlag == 1) && (activity.secondImageFlag == 1) && (activity.fourthImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                        activity.firstPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }

                }
                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageBRunnable(this, holder));
                        activity.secondPageThread.start();

                    } catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }


                }
                if (position == 2) {
                    try {

                        activity.thirdPageThread=new Thread(new LoadImageDRunnable(this, holder));
                        activity.thirdPageThread.start();

                    } catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }


                }
            }
        }






        // Two images: six blocks, one for each pair of flags, each putting the lower slot at
        // position 0 and the higher slot at position 1.
        if (activity.imageCount == 2) {


            if ((activity.firstImageFlag == 1) && (activity.secondImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                        activity.firstPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 1) {
                    try {

                        activity.secondPageThread=new Thread(new LoadImageBRunnable(this, holder));
                        activity.secondPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

            }

            // Slots one and three: A at position 0 and C at position 1.
            if ((activity.firstImageFlag == 1) && (activity.thirdImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                        activity.firstPageThread.start();


                    }      catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 1) {
                    try {

                        activity.secondPageThread=new Thread(new LoadImageCRunnable(this, holder));
                        activity.secondPageThread.start();

                    }    catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

            }

            // Slots one and four: A at position 0 and D at position 1.
            if ((activity.firstImageFlag == 1) && (activity.fourthImageFlag == 1)) {

                if (position == 0) {
                    try {


                        activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                        activity.firstPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageDRunnable(this, holder));
                        activity.secondPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

            }

            // Slots two and three: B at position 0 and C at position 1.
            if ((activity.secondImageFlag == 1) && (activity.thirdImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageBRunnable(this, holder));
                        activity.firstPageThread.start();

                    }   catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 1) {
                    try {

                        activity.secondPageThread=new Thread(new LoadImageCRunnable(this, holder));

                        activity.secondPageThread.start();
                    }   catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

            }

            // Slots two and four: B at position 0 and D at position 1.
            if ((activity.secondImageFlag == 1) && (activity.fourthImageFlag == 1)) {

                if (position == 0) {
                    try {

                        activity.firstPageThread=new Thread(new LoadImageBRunnable(this, holder));
                        activity.firstPageThread.start();

                    } catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageDRunnable(this, holder));
                        activity.secondPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

            }


            // Slots three and four: C at position 0 and D at position 1, stored in firstPageThread
            // and secondPageThread.
            if ((activity.thirdImageFlag == 1) && (activity.fourthImageFlag == 1)) {

                if (position == 0) {
                    try {


                        activity.firstPageThread=new Thread(new LoadImageCRunnable(this, holder));
                        activity.firstPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

                if (position == 1) {
                    try {


                        activity.secondPageThread=new Thread(new LoadImageDRunnable(this, holder));
                        activity.secondPageThread.start();

                    }  catch (NumberFormatException nfe){

                    }
                    catch (Exception e){

                    }
                }

            }



        }


        // One image: only position 0 is served, by the loader for whichever slot is flagged, and
        // firstPageThread holds that thread.
        if (activity.imageCount == 1) {

            if ((activity.firstImageFlag == 1) && (position == 0)) {
                try {

                    activity.firstPageThread=new Thread(new LoadImageARunnable(this, holder));
                    activity.firstPageThread.start();

                } catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }

            if ((activity.secondImageFlag == 1) && (position == 0)) {
                try {


                    activity.firstPageThread=new Thread(new LoadImageBRunnable(this, holder));
                    activity.firstPageThread.start();

                }     catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }

            if ((activity.thirdImageFlag == 1) && (position == 0)) {
                try {

                    activity.firstPageThread=new Thread(new LoadImageCRunnable(this, holder));
                    activity.firstPageThread.start();

                }  catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }
            }

            if ((activity.fourthImageFlag == 1) && (position == 0)) {
                try {


                    activity.firstPageThread=new Thread(new LoadImageDRunnable(this, holder));
                    activity.firstPageThread.start();

                } catch (NumberFormatException nfe){

                }
                catch (Exception e){

                }

            }


        }


        // Attaching the page inside instantiateItem is what PagerAdapter expects; both dimensions
        // fill the container.
        parent.addView(holder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself (see createPage), so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Read from the activity on every call; positions 0 to imageCount-1 are the ones
        // createPage maps.
        return activity.imageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to createPage, which both attaches the view and returns it as the page key.
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough, because the key returned by instantiateItem is the page
        // view itself.
        return view == object;
    }
}
