/*
 * Turns the checked category radio button into a category string on the add-item form, replacing
 * any earlier choice.
 */
package com.veltevan.tag;

import android.widget.RadioGroup;

class CategoryCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final sell_add_new_item host;

	CategoryCheckListener(sell_add_new_item form) {
		host = form;
	}

	/**
	 * An id that matches none of the four buttons, such as -1 when the group is cleared, leaves
	 * category unchanged.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the RadioButton selected
		if (checkedId == R.id.rb_books) {
			host.category = "books";
		} else if (checkedId == R.id.rb_electronics) {
			host.category = "electronics";
		} else if (checkedId == R.id.rb_furniture) {
			host.category = "furniture";
		} else if (checkedId == R.id.rb_others) {
			host.category = "others";
		}
	}
}
