/*
 * Submits a first offer from the buy form. It either restores the controls with a hint when the
 * trimmed text is empty, or starts ProductBuyInsertTask with the untrimmed price.
 */
package com.veltevan.tag;

import android.view.View;

class PriceSubmitClickListener implements View.OnClickListener{
    final ShowBuyFormRunnable parent;

    PriceSubmitClickListener(ShowBuyFormRunnable showBuyForm) {
        this.parent= showBuyForm;
    }

    @Override
    public void onClick(View v) {
        // Both controls are disabled before the check, so a second tap cannot start another task;
        // this listener re-enables them only on empty input.
        parent.parent.fragment.buyPriceInput.setEnabled(false);
        parent.parent.fragment.submitPriceButton.setEnabled(false);
        String price = parent.parent.fragment.buyPriceInput.getText().toString();
        if (price.trim().toString().equalsIgnoreCase("")) {
            parent.parent.fragment.buyPriceInput.setHint("Please enter price");
            parent.parent.fragment.buyPriceInput.setEnabled(true);
            parent.parent.fragment.submitPriceButton.setEnabled(true);
        } else {
            new ProductBuyInsertTask(parent.parent.fragment).execute(new String[]{price});

        }
    }
}
