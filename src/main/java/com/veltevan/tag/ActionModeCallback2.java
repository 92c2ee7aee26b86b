/*
 * Drives the contextual action bar shown while rows of the sell list are selected. It works on the
 * fragment's selectedIds and selectedNames lists, which are indexed together. A delete tap gives
 * each selected id and name pair to its own DeleteTask and then ends the mode. However the mode
 * ends, the adapter's selection, the fragment's actionMode reference and both lists are cleared.
 */
package com.veltevan.tag;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

class ActionModeCallback2 implements ActionMode.Callback {
    final Fragment_Sell fragment;

    ActionModeCallback2(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start with the context_menu items.
        mode.getMenuInflater().inflate(R.menu.context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False reports that the menu was not changed, so nothing is refreshed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                int i = 0;
                while (true) {
                    if (i < this.fragment.selectedIds.size()) {
                        // The same index reads both lists. For example, ids ["12","15"] with names
                        // ["Lamp","Desk"] start two tasks, one with {"12","Lamp"} and one with
                        // {"15","Desk"}. Each task holds its own array, so clearing the lists
                        // below does not change it.
                        new DeleteTask(this.fragment).execute(new String[]{(String) this.fragment.selectedIds.get(i), (String) this.fragment.selectedNames.get(i)});
                        i++;
                    } else {
                        mode.finish();
                        this.fragment.selectedIds.clear();
                        this.fragment.selectedNames.clear();
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.fragment.selection.clearSelection();
        // With actionMode null, ItemClickListener2 goes back to opening the tapped record instead
        // of toggling its selection.
        this.fragment.actionMode = null;
        this.fragment.selectedIds.clear();
        this.fragment.selectedNames.clear();
    }
}
