package com.veltevan.tag;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

/**
 * Contextual action bar over the search results selected in home's list. It offers no actions;
 * it ends when home gets the "clear_actionmode" broadcast or its close button is tapped, and the
 * highlight of the selected rows ends with it.
 */
class product_select_store implements ActionMode.Callback {

	final home owner;
	final ItemListAdapter adapter;
	final ArrayList<CompanyRecord> items;

	product_select_store(home owner, ItemListAdapter adapter, ArrayList<CompanyRecord> items) {
		this.owner = owner;
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		adapter.clearSelection();
		owner.actionMode = null;
	}
}
