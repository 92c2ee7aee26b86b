package com.veltevan.tag;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The five pages of userpage: 0 HOME, 1 WANTED, 2 SELLING, 3 CHAT, 4 FAVOURITES. Each page is a
 * root fragment holding a frame (feeds_root_frame, buy_root_frame, sell_root_frame,
 * chat_root_frame, setting_root_frame) that the page's screens replace.
 */
class UserpagePagerAdapter extends FragmentPagerAdapter {

	UserpagePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 3 ? new Chat_root_fragment() : Page_root_fragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 5;
	}
}
