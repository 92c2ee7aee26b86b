/*
 * Rebinds the list on the UI thread by wrapping the owner's productItems in a new ItemListAdapter
 * and setting it on listView.
 */
package com.veltevan.tag;

class ReceiverAdapterRefreshRunnable implements Runnable {

    final HomeReceiver owner;

    ReceiverAdapterRefreshRunnable(HomeReceiver homeReceiver) {
        owner = homeReceiver;
    }

    @Override
    public void run() {
        owner.owner.itemListAdapter = new ItemListAdapter(owner.owner.getActivity(), owner.owner.productItems);
        owner.owner.listView.setAdapter( owner.owner.itemListAdapter);
    }
}
