/*
 * Keeps the store's circleMode in step with the draw-circle checkbox, 1 when checked and 0 when
 * not, and rebuilds the map with setupMap after each change.
 */
package com.veltevan.tag;

import android.widget.CompoundButton;

class CircleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ViewToggleClickListener outer;

	CircleCheckListener(ViewToggleClickListener viewToggleListener) {
		outer = viewToggleListener;
		}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			outer.store.circleMode = 1;
			outer.store.setupMap();
			}
		if (!isChecked) {
			outer.store.circleMode = 0;
			outer.store.setupMap();
			}
		}
		}
