/*
 * Background body of the books fetch. It posts the progress view to the UI thread, then calls
 * loadBooksCategory on this thread. Any exception posts the runnable that restores the home
 * layout.
 */
package com.veltevan.tag;

class InternetFetchTask implements Runnable {

    final InternetFetchClickListener owner;

    InternetFetchTask(InternetFetchClickListener internetFetchClickListener) {
        owner = internetFetchClickListener;
    }

    @Override
    public void run() {
        try {
            owner.owner.getActivity().runOnUiThread(new InternetFetchSuccessRunnable(this));
            owner.owner.loadBooksCategory();
        }
        catch (Exception e) {
            owner.owner.getActivity().runOnUiThread(new InternetFetchFailureRunnable(this));
        }
    }
}
