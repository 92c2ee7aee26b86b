package com.veltevan.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root of a userpage page other than CHAT: a frame into which the page's first screen is put
 * (HOME: home in feeds_root_frame, WANTED: Fragment_Buy in buy_root_frame, SELLING: Fragment_Sell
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
		int[] layouts = { R.layout.feeds_root, R.layout.buy_root, R.layout.sell_root, R.layout.root_chat_fragment,
				R.layout.setting_root };
		View v = inflater.inflate(layouts[page], container, false);
		return v;
	}
}
