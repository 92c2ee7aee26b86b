package com.veltevan.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root of a userpage page other than CHAT: a frame into which the page's first screen is put
 * (HOME: Fragment_Feeds in feeds_root_frame, over which the page's menu action puts the search
 * screen home; WANTED: Fragment_Buy in buy_root_frame, SELLING: Fragment_Sell
 * in sell_root_frame, FAVOURITES: Fragment_Favourites in setting_root_frame).
 */
public class Page_root_fragment extends Fragment {

	static Page_root_fragment newInstance(int page) {
		Page_root_fragment fragment = new Page_root_fragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int page = getArguments().getInt("page");
		int layout, frame;
		Fragment first;
		if (page == 1) {
			layout = R.layout.buy_root;
			frame = R.id.buy_root_frame;
			first = new Fragment_Buy();
		} else if (page == 2) {
			layout = R.layout.sell_root;
			frame = R.id.sell_root_frame;
			first = new Fragment_Sell();
		} else if (page == 4) {
			layout = R.layout.setting_root;
			frame = R.id.setting_root_frame;
			first = new Fragment_Favourites();
		} else {
			layout = R.layout.feeds_root;
			frame = R.id.feeds_root_frame;
			first = new Fragment_Feeds();
		}
		View v = inflater.inflate(layout, container, false);
		if (savedInstanceState == null) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(frame, first);
			ft.commit();
		}
		return v;
	}
}
