/*
 * Stand-in for com.costum.android.widget.PullToRefreshListView of the pull-to-refresh / load-more
 * list library the app was built with (not available here). A ListView with one header row
 * (layout pull_to_refresh_header, ids from com.melvinor.ids, pinned by res/values/public.xml).
 * Tapping the header, or pulling the list down past the header while it is at the top, starts a
 * refresh: the header shows its progress bar and "Loading..." and the OnRefreshListener is called;
 * onRefreshComplete() puts the header back to "Tap to refresh...".
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.melvinor.ids.ViewIds;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;
	private View header;
	private TextView headerText;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		header = LayoutInflater.from(context).inflate(LayoutIds.pull_to_refresh_header, this, false);
		headerText = (TextView) header.findViewById(ViewIds.pull_to_refresh_text);
		headerImage = (ImageView) header.findViewById(ViewIds.pull_to_refresh_image);
		headerProgress = (ProgressBar) header.findViewById(ViewIds.pull_to_refresh_progress);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		addHeaderView(header);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** Shows the refreshing state and calls the listener (a tap on the header or a pull does this). */
	public void refresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(StringIds.pull_to_refresh_refreshing_label);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);
		headerText.setText(StringIds.pull_to_refresh_tap_label);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && downY >= 0 && getFirstVisiblePosition() == 0) {
				headerText.setText(event.getY() - downY > header.getHeight()
						? StringIds.pull_to_refresh_release_label : StringIds.pull_to_refresh_pull_label);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!refreshing && downY >= 0 && getFirstVisiblePosition() == 0) {
				if (event.getY() - downY > header.getHeight()) {
					refresh();
				} else {
					headerText.setText(StringIds.pull_to_refresh_tap_label);
				}
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}
}
