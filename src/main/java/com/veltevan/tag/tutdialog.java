package com.veltevan.tag;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Untitled dialog hosting the tutorial. onCreateView inflates the tutorial layout into rootView.
 * onActivityCreated runs afterwards: it depends on rootView, wires the pager to a
 * TutorialPagerAdapter on the child fragment manager, and attaches a TutorialPageChangeListener
 * holding this dialog. The pager and progressBar fields are only set from that point on.
 */
public class tutdialog extends DialogFragment {
	ViewPager pager;
	ProgressBar progressBar;
	private View rootView;

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		pager = (ViewPager)rootView.findViewById(R.id.pager_t);
		// Up to 6 pages on each side of the current one are kept alive off-screen.
		pager.setOffscreenPageLimit(6);
		TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		
		progressBar = (ProgressBar)rootView.findViewById(R.id.prgbar_t);
		pager.setOnPageChangeListener(new TutorialPageChangeListener(this));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// requestFeature must be called before content is added to the window, so it comes before
		// inflation.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.tutorial, container);
	
		return rootView;
	}

}
