package com.veltevan.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The right drawer: phone contacts that use the app. Each row carries the phone, nickname and
 * picture name that ChatUserItemClickListener reads; the filter matches nickname, first or last
 * name, or phone.
 */
public class NavDrawerAdapter extends BaseAdapter implements Filterable {
	Context context;
	ArrayList<ContactItem> allItems, items;

	public NavDrawerAdapter(Context context, ArrayList<ContactItem> items) {
		this.context = context;
		this.allItems = items;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_contacts_inflate, parent, false);
		}
		ContactItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.r_nav_drawer_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.r_nav_drawer_phone)).setText(item.getPhone());
		((TextView) convertView.findViewById(R.id.r_nav_drawer_picpath)).setText(item.getPicturePath());
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
				ArrayList<ContactItem> found = new ArrayList<ContactItem>();
				for (ContactItem item : allItems) {
					if ((item.getName() + " " + item.getFirstName() + " " + item.getLastName() + " " + item.getPhone())
							.toLowerCase().contains(text)) {
						found.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				items = (ArrayList<ContactItem>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
