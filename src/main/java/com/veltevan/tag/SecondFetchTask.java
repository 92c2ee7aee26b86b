/*
 * Background body of the electronics fetch. It posts the progress view to the UI thread, then
 * calls loadElectronicsCategory on this thread. Any exception posts the runnable that restores the
 * home layout.
 */
package com.veltevan.tag;

class SecondFetchTask implements Runnable {

    final SecondFetchClickListener owner;

    SecondFetchTask(SecondFetchClickListener secondFetchClickListener) {
        owner = secondFetchClickListener;
    }

    @Override
    public void run() {
        try {
            owner.owner.getActivity().runOnUiThread(new SecondFetchSuccessRunnable(this));
            owner.owner.loadElectronicsCategory();
        }
        catch (Exception e) {
            owner.owner.getActivity().runOnUiThread(new SecondFetchFailureRunnable(this));
        }
    }
}
