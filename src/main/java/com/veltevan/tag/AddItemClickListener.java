package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class AddItemClickListener implements View.OnClickListener {
    final Fragment_Sell fragmentBuy;

    AddItemClickListener(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    @Override
    public void onClick(View v) {
        this.fragmentBuy.startActivity(new Intent(this.fragmentBuy.getActivity(), sell_add_new_item.class));
    }
}
