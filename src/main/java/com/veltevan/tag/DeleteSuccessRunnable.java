/*
 * Reports a completed deletion on the UI thread. It shows a toast, hides the soft keyboard, and
 * swaps a new Fragment_Sell into sell_root_frame so the list is built again from the server.
 */
package com.veltevan.tag;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class DeleteSuccessRunnable implements Runnable {
    final Fragment_Sell fragment;

    DeleteSuccessRunnable(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), "Deletion successful!", Toast.LENGTH_SHORT).show();
        View focus = this.fragment.getActivity().getCurrentFocus();
        // The keyboard is hidden through the focused view's window token; with nothing focused the
        // step is skipped.
        if (focus != null) {
            ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        FragmentTransaction fragmentTransaction = this.fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.sell_root_frame, new Fragment_Sell());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // A null back-stack name lets Back return to the fragment that was replaced.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
