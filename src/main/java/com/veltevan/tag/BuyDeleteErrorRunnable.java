package com.veltevan.tag;

import android.widget.Toast;

/*
     * Indicates that the delete was an
     * error, and the user must try it again.
    */ 
  
    class BuyDeleteErrorRunnable implements Runnable { 
    	final Fragment_Buy fragment;     	

    	BuyDeleteErrorRunnable(Fragment_Buy buyFragment) {
    		this.fragment = buyFragment;
    	}
      @Override
      public void run() {
        Toast.makeText(fragment.getActivity(), "Error deleting!", Toast.LENGTH_SHORT).show();	
      } 
    }
