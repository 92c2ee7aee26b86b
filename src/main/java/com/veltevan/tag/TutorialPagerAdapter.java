package com.veltevan.tag;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The pages of the first-run tutorial (tutdialog). */
class TutorialPagerAdapter extends FragmentPagerAdapter {

	TutorialPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return new tut1();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
