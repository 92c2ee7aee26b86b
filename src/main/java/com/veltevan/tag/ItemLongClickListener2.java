package com.veltevan.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final Fragment_Sell fragmentBuy;

    ItemLongClickListener2(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        String mheight = ((TextView) v.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
        String mlocation = ((TextView) v.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
        this.fragmentBuy.filteredContacts = new ArrayList();
        this.fragmentBuy.filteredContacts.clear();
        CompanyRecord row_item = new CompanyRecord();
        row_item.setProductId(mheight);
        row_item.setProductName(mlocation);
        this.fragmentBuy.filteredContacts.add(row_item);
        this.fragmentBuy.toggleSelection(position - 1, mheight, mlocation);
        return true;
    }
}
