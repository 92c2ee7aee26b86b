/*
 * Cycles the emoji panel through emojiPanelState, hiding the soft keyboard on every press: state 0
 * inflates the panel and moves to 1, state 1 hides it and moves to 2, and state 2 shows it again
 * and moves to 1. EditorClickListener and EditorFocusListener also set state 2.
 */
package com.veltevan.tag;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SmileyButtonListener implements View.OnClickListener{
	final Fragment_Chat fragmentChat;
	SmileyButtonListener(Fragment_Chat fragment) {
		fragmentChat = fragment;
	}		
		
	@Override
	public void onClick(View v) {
		
			
		// With no default branch, a state other than 0, 1 or 2 makes the press do nothing.
		switch (fragmentChat.emojiPanelState) {
		
        case 0:
        	InputMethodManager imm = (InputMethodManager)fragmentChat.getActivity().getSystemService(fragmentChat.getActivity().INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(fragmentChat.getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    		fragmentChat.emojicons.setLayoutResource(R.layout.fragment_chat_smiley_inflate);
    		
    	    // Inflation happens only in state 0, which no case here re-enters, so later presses
    	    // toggle visibility instead of inflating again.
    	    fragmentChat.emojicons.inflate();
    	    
    		fragmentChat.emojiPanelState=1;
    		// The SmileyTextWatcher is added only on this path, once per move out of state 0.
    		fragmentChat.chatEditText.addTextChangedListener(new SmileyTextWatcher(this));
        	break;
        case 1:
        	fragmentChat.emojiPanelState=2;
    		fragmentChat.emojicons.setVisibility(View.GONE);
    		InputMethodManager imm1 = (InputMethodManager)fragmentChat.getActivity().getSystemService(fragmentChat.getActivity().INPUT_METHOD_SERVICE);
    		imm1.hideSoftInputFromWindow(fragmentChat.getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        	break;
        // From state 2 the panel is shown and the state returns to 1, so repeated presses trace 0,
        // 1, 2, 1, 2 and so on.
        case 2:
        	
        	fragmentChat.emojiPanelState=1;
        	InputMethodManager imm2 = (InputMethodManager)fragmentChat.getActivity().getSystemService(fragmentChat.getActivity().INPUT_METHOD_SERVICE);
    		imm2.hideSoftInputFromWindow(fragmentChat.getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    		fragmentChat.emojicons.setLayoutResource(R.layout.fragment_chat_smiley_inflate);
    		fragmentChat.emojicons.setVisibility(View.VISIBLE);
        	break;
        
		
		

}
	}
}
