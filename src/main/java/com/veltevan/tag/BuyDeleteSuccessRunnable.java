/*
 * Reports a finished delete on the Buy tab. It shows a short toast, hides the soft keyboard, then
 * swaps the content of buy_root_frame for a new Fragment_Buy so the list is rebuilt. Toast, window
 * and fragment calls belong on the main thread, so run() has to execute there.
 */
package com.veltevan.tag;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/*
     * Indicates that the delete was a success, hides the keyboard and
     * reloads the Buy tab.
    */  
     
    class BuyDeleteSuccessRunnable implements Runnable {
    	final Fragment_Buy fragment;    	

    	BuyDeleteSuccessRunnable(Fragment_Buy buyFragment) {
    		this.fragment = buyFragment;
    	}    	
    	
      @Override
      public void run() {
        Toast.makeText(fragment.getActivity(), "Deletion successful!", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the activity's decor view, so no particular focused view is needed
        // to close the keyboard.
        imm.hideSoftInputFromWindow(fragment.getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
        FragmentTransaction fragmentTran = fragment.getFragmentManager().beginTransaction();
		fragmentTran.replace(R.id.buy_root_frame, new Fragment_Buy());   			
		fragmentTran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);	
		fragmentTran.addToBackStack(null);
		fragmentTran.commit();
      }
    }
