/*
 * Handles a long press on a Buy list row by toggling that row's selection in Fragment_Buy. It
 * passes the row's tag id and an index reduced by one for the header.
 */
package com.veltevan.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class BuyItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final Fragment_Buy fragment;

	BuyItemLongClickListener(Fragment_Buy buyFragment) {
		this.fragment = buyFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v,
			int position, long id) {
      // position zero is header, so shift to a 0-based index
 	  String selectedTag = ((TextView) v.findViewById(R.id.tv_tag_id_listview_buy_inflate)).getText().toString();
	  fragment.onSelectionToggled(position - 1, selectedTag);
	  
	  // Returning true consumes the long press, so no item click follows it.
	  return true;
	}  
}
