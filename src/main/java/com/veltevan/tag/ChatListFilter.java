package com.veltevan.tag;

import android.widget.Filter;

import java.util.ArrayList;

/** Filters the chat list by partner name. Placeholder written by the account area; the chat area's version wins. */
class ChatListFilter extends Filter {
	final ChatListAdapter adapter;
	final ArrayList allItems;

	ChatListFilter(ChatListAdapter adapter) {
		this.adapter = adapter;
		this.allItems = adapter.items;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		ArrayList found = new ArrayList();
		for (Object item : allItems) {
			if (((ChatItem) item).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
				found.add(item);
			}
		}
		FilterResults results = new FilterResults();
		results.values = found;
		results.count = found.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.items = (ArrayList) results.values;
		adapter.notifyDataSetChanged();
	}
}
