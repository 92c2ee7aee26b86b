/*
 * On click, replaces the content of buy_root_frame with a new Fragment_Buy using an open
 * transition and adds the change to the back stack, so Back restores the previous content. Any
 * exception thrown while building or committing the transaction is caught and ignored, and the
 * click then does nothing.
 */
package com.veltevan.tag;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class OpenBuyFragmentListener implements android.view.View.OnClickListener {
    final buy_result_gridview gridFragment;

    OpenBuyFragmentListener(buy_result_gridview resultFragment) {
        gridFragment = resultFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            FragmentTransaction transaction = gridFragment.getFragmentManager().beginTransaction();
            transaction.replace(R.id.buy_root_frame, new Fragment_Buy());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        catch(Exception exception) {
        }
    }
}
