package com.veltevan.tag;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

class ActionModeCallback2 implements ActionMode.Callback {
    final Fragment_Sell fragmentBuy;

    ActionModeCallback2(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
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
                int i = 0;
                while (true) {
                    if (i < this.fragmentBuy.selectedIds.size()) {
                        new DeleteTask(this.fragmentBuy).execute(new String[]{(String) this.fragmentBuy.selectedIds.get(i), (String) this.fragmentBuy.selectedNames.get(i)});
                        i++;
                    } else {
                        mode.finish();
                        this.fragmentBuy.selectedIds.clear();
                        this.fragmentBuy.selectedNames.clear();
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.fragmentBuy.selection.clearSelection();
        this.fragmentBuy.actionMode = null;
        this.fragmentBuy.selectedIds.clear();
        this.fragmentBuy.selectedNames.clear();
    }
}
