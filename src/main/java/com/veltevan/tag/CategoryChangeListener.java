/*
 * Keeps the activity's category string in step with the checked radio button. Each of four button
 * ids maps to a lowercase category name.
 */
package com.veltevan.tag;

import android.widget.RadioGroup;

class CategoryChangeListener implements RadioGroup.OnCheckedChangeListener {
    final edit_product_sell activity;

    CategoryChangeListener(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including the -1 a RadioGroup reports when it is cleared, leaves the
        // previous category unchanged.
        if(checkedId==R.id.rb_books){
            activity.category = "books";
        }else if(checkedId==R.id.rb_electronics){
            activity.category = "electronics";
        }else if(checkedId==R.id.rb_furniture){
            activity.category = "furniture";
        }else if(checkedId==R.id.rb_others){
            activity.category = "others";
        }
    }
}
