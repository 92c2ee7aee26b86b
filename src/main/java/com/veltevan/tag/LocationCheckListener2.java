/*
 * Mirrors the location checkbox into searchWithoutLocation, 1 when checked and 0 when not, which
 * SearchTask2 sends as search_without_location; the map is not redrawn.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class LocationCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final ViewToggleClickListener outer;

	LocationCheckListener2(ViewToggleClickListener viewToggleListener) {
		outer = viewToggleListener;
		}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			outer.store.searchWithoutLocation = 1;
		}
		if (!isChecked) {
			outer.store.searchWithoutLocation = 0;
		}
	}
}
