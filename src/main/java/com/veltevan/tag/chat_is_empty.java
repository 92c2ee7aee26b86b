/*
 * Fragment that inflates the chat_is_empty layout without attaching it to the container, leaving
 * the fragment system to add it; it has no state or other behaviour.
 */
package com.veltevan.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class chat_is_empty extends Fragment {

/**
 * A public no-argument constructor is what Android uses to recreate the fragment after a restore.
 */
public chat_is_empty() {
	
}


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	
	View rootView;
	
			// Inflate the layout for this fragment
					rootView = inflater.inflate(
		R.layout.chat_is_empty, container, false);
		  	
                       
			
				
			
	return rootView;
	}

	
}
