/*
 * Rewrites the price field to digits only on every focus change, whether focus is gained or lost.
 * Example: "1,200.50 HKD" becomes "120050", since the dots are stripped as well.
 */
package com.veltevan.tag;

import android.view.View;

class PriceFocusChangeListener implements View.OnFocusChangeListener {

	final sell_add_new_item activity;
	
	PriceFocusChangeListener(sell_add_new_item activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		String price = activity.priceRangeField.getText().toString().replace(" ", "").replaceAll("[^\\d.]", "").replace(".", "");		
		activity.priceRangeField.setText("");
		activity.priceRangeField.setText(price);
		
	    }
}
