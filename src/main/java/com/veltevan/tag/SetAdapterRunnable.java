/*
 * Builds a fresh ProductGridAdapter over the fragment's products list and attaches it to the grid
 * view. A response containing "[]" also posts an EmptyRunnable, whose run does nothing.
 */
package com.veltevan.tag;

class SetAdapterRunnable implements Runnable {
    final buy_result_gridview gridFragment;

    SetAdapterRunnable(buy_result_gridview resultGrid) {
        gridFragment = resultGrid;
    }

    @Override
    public void run() {
        gridFragment.adapter = new ProductGridAdapter(gridFragment.getActivity(), gridFragment.products);
        gridFragment.gridView.setAdapter(gridFragment.adapter);
        if(gridFragment.response.contains("[]")) {
            gridFragment.getActivity().runOnUiThread(new EmptyRunnable(this));
            return;
        } else {
            return;
        }
    }
}
