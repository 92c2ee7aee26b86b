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
            FragmentTransaction fragmenttransaction = gridFragment.getFragmentManager().beginTransaction();
            fragmenttransaction.replace(R.id.buy_root_frame, new Fragment_Buy());
            fragmenttransaction.setTransition(4097);
            fragmenttransaction.addToBackStack(null);
            fragmenttransaction.commit();
        }
        catch(Exception exception) {
        }
    }
}
