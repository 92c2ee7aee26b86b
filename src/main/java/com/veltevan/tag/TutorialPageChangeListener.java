/*
 * Keeps the tutorial dialog's progress bar in step with its pager: when page index 1 becomes
 * current the bar is set to 50, and other pages leave it as is.
 */
package com.veltevan.tag;

import android.support.v4.view.ViewPager;

class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
	final tutdialog dialog;

	TutorialPageChangeListener(tutdialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		int currentPage = dialog.pager.getCurrentItem();
		if (currentPage != 0) {
			if (currentPage == 1) {
				dialog.progressBar.setProgress(50);
			}
		}
	}
}
