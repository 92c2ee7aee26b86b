package com.veltevan.tag;

import android.widget.Filter;

import java.util.ArrayList;

/** Filters the conversation list by partner name or last message (case-insensitive). */
class ChatListFilter extends Filter {
	final ChatListAdapter adapter;
	final ArrayList allItems;

	ChatListFilter(ChatListAdapter adapter) {
		this.adapter = adapter;
		this.allItems = new ArrayList(adapter.items);
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
		ArrayList found = new ArrayList();
		for (Object o : allItems) {
			ChatItem item = (ChatItem) o;
			if (String.valueOf(item.getName()).toLowerCase().contains(text)
					|| String.valueOf(item.getMessage()).toLowerCase().contains(text)) {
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
