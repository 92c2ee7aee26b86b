/*
 * Handles a long press on a row by reading the row's product id and name. It resets the fragment's
 * filteredContacts to a single CompanyRecord holding just those two values. It then toggles the
 * row at position - 1, the same index that ItemClickListener2 uses.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final Fragment_Sell fragmentSell;

    ItemLongClickListener2(Fragment_Sell sellFragment) {
        this.fragmentSell = sellFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String productId = ((TextView) view.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
        String productName = ((TextView) view.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
        this.fragmentSell.filteredContacts = new ArrayList();
        this.fragmentSell.filteredContacts.clear();
        CompanyRecord row_item = new CompanyRecord();
        row_item.setProductId(productId);
        row_item.setProductName(productName);
        this.fragmentSell.filteredContacts.add(row_item);
        this.fragmentSell.toggleSelection(position - 1, productId, productName);
        // Returning true consumes the long press, so no ordinary click is delivered for it.
        return true;
    }
}
