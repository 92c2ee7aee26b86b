package com.veltevan.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class BuyItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final Fragment_Buy fragment;

	BuyItemLongClickListener(Fragment_Buy aThis) {
		this.fragment = aThis;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v,
			int position, long arg3) {
      // position zero is header, so shift to a 0-based index
 	  String selectedTag = ((TextView) v.findViewById(R.id.tv_tag_id_listview_buy_inflate)).getText().toString();
	  fragment.onSelectionToggled(position - 1, selectedTag);
	  
	  return true;
	}  
}
