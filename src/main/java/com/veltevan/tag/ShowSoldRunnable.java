/*
 * Posted by StatusCheckRunnable when status field 0 of the product reply is "1". Like the other
 * Show runnables, it inflates product_buy into priceViewStub and stores all of that layout's views
 * in fragment fields. It then turns the price label into the message "This item has been sold."
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShowSoldRunnable implements Runnable{

    final StatusCheckRunnable parent;

    ShowSoldRunnable(StatusCheckRunnable statusCheck) {
        this.parent = statusCheck;
    }
    @Override
    public void run() {
        // The stub can be inflated only once, so this runnable and its siblings cannot all run
        // against the same fragment.
        parent.fragment.priceViewStub.setLayoutResource(R.layout.product_buy);
        parent.fragment.priceViewStub.inflate();
        parent.fragment.priceViewStub.requestFocus();
        // All the views are looked up and stored even though only priceUsdLabel changes, so later
        // code reading these fields gets views from this layout.
        parent.fragment.submitPriceButton=(Button)parent.fragment.findViewById(R.id.btn_price_submit);
        parent.fragment.priceUsdLabel=(TextView)parent.fragment.findViewById(R.id.lbl_price_usd);
        parent.fragment.buyPriceInput=(EditText)parent.fragment.findViewById(R.id.et_buy_price);
        parent.fragment.previousPriceBox =(LinearLayout)parent.fragment.findViewById(R.id.linlay_previous_price_pb);
        parent.fragment.priceBox =(LinearLayout)parent.fragment.findViewById(R.id.linlay_price_box_pb);
        parent.fragment.submitButtonBox =(LinearLayout)parent.fragment.findViewById(R.id.linlay_submit_btn_pb);
        parent.fragment.offerTimestampText=(TextView)parent.fragment.findViewById(R.id.tv_price_offerd_timestamp_pb);
        parent.fragment.offeredPriceText =(TextView)parent.fragment.findViewById(R.id.tv_price_offered_pb);
        parent.fragment.confirmedText =(TextView)parent.fragment.findViewById(R.id.tv_confirmed_pb);
        parent.fragment.timestampLabel =(TextView)parent.fragment.findViewById(R.id.lbl_timestamp_pb);
        parent.fragment.confirmedLabel =(TextView)parent.fragment.findViewById(R.id.lbl_price_offered_pb);
        parent.fragment.offeredPriceLabel =(TextView)parent.fragment.findViewById(R.id.lbl_confirmed_pb);
        parent.fragment.priceUsdLabel.setVisibility(View.VISIBLE);
        // This runnable makes no input visible and attaches no click listener.
        parent.fragment.priceUsdLabel.setText("This item has been sold.");
    }
}
