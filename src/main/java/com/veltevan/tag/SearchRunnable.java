/*
 * Runs one search off the UI thread. It first posts SearchStartedUiRunnable to show the progress
 * state, then calls searchStores with the fragment's current searchText. If anything throws, it
 * posts SearchFailedUiRunnable to restore the home view.
 */
package com.veltevan.tag;

class SearchRunnable implements Runnable {

    final SearchQueryListener2 listener;

    SearchRunnable(SearchQueryListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try{
            // Only posted, not run here, so the progress layout may appear a little after
            // searchStores has begun.
            listener.fragment.getActivity().runOnUiThread(new SearchStartedUiRunnable(this));
            // searchText is read when the thread runs, so text changed between submit and this
            // line is what gets searched.
            listener.fragment.searchStores(listener.fragment.searchText);
        }catch (Exception e){
            listener.fragment.getActivity().runOnUiThread(new SearchFailedUiRunnable(this));
        }
    }
}
