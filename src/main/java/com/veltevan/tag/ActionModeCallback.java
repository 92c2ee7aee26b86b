package com.veltevan.tag;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action mode of the wanted-tags list: deletes the selected tags.
 */
class ActionModeCallback implements ActionMode.Callback {
    final Fragment_Buy fragment;

    ActionModeCallback(Fragment_Buy fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                for (int i = 0; i < this.fragment.selectedItems.size(); i++) {
                    new BuyActionTask(this.fragment).execute(new String[]{(String) this.fragment.selectedItems.get(i)});
                }
                mode.finish();
                this.fragment.selectedItems.clear();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.fragment.tagAdapter.clearSelection();
        this.fragment.actionMode = null;
        this.fragment.selectedItems.clear();
    }
}
