/*
 * Checks the radio button that matches the activity's current category, the reverse of
 * CategoryChangeListener's mapping. Matching ignores case, and an unknown value leaves the group
 * as it was. category must be non-null, because equalsIgnoreCase is called on it.
 */
package com.veltevan.tag;

class RestoreCategorySelectionRunnable implements Runnable {
    final edit_product_sell activity;

    RestoreCategorySelectionRunnable(edit_product_sell activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.category.equalsIgnoreCase("books")){
            activity.categoryGroup.check(R.id.rb_books);
        }else if(activity.category.equalsIgnoreCase("electronics")){
            activity.categoryGroup.check(R.id.rb_electronics);
        }else if(activity.category.equalsIgnoreCase("furniture")){
            activity.categoryGroup.check(R.id.rb_furniture);
        }else if(activity.category.equalsIgnoreCase("others")){
            activity.categoryGroup.check(R.id.rb_others);
        }
    }
}
