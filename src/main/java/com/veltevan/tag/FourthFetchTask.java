/*
 * Background body of the fourth fetch. It posts the progress view to the UI thread, then calls
 * loadFurnitureCategory on this thread. Any exception posts the runnable that restores the home
 * layout.
 */
package com.veltevan.tag;

class FourthFetchTask implements Runnable {

    final FourthFetchClickListener owner;

    FourthFetchTask(FourthFetchClickListener fourthFetchClickListener) {
        owner = fourthFetchClickListener;
    }

    @Override
    public void run() {
        try {
            owner.owner.getActivity().runOnUiThread(new FourthFetchSuccessRunnable(this));
            owner.owner.loadFurnitureCategory();
        }
        catch (Exception e) {
            owner.owner.getActivity().runOnUiThread(new FourthFetchFailureRunnable(this));
        }
    }
}
