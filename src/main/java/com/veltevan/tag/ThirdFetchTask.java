/*
 * Background body of the others fetch. It posts the progress view to the UI thread, then calls
 * loadOthersCategory on this thread. Any exception posts the runnable that restores the home
 * layout.
 */
package com.veltevan.tag;

class ThirdFetchTask implements Runnable {

    final ThirdFetchClickListener owner;

    ThirdFetchTask(ThirdFetchClickListener thirdFetchClickListener) {
        owner = thirdFetchClickListener;
    }

    @Override
    public void run() {
        try {
            owner.owner.getActivity().runOnUiThread(new ThirdFetchSuccessRunnable(this));
            owner.owner.loadOthersCategory();
        }
        catch (Exception e) {
            owner.owner.getActivity().runOnUiThread(new ThirdFetchFailureRunnable(this));
        }
    }
}
