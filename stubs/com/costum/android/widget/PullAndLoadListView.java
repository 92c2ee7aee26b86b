/*
 * Stand-in for com.costum.android.widget.PullAndLoadListView of the pull-to-refresh / load-more
 * list library the app was built with (not available here). A PullToRefreshListView with a
 * load-more footer (layout load_more_footer, ids from com.melvinor.ids): when the list is scrolled
 * to its end (and is longer than the screen), the footer shows its progress bar and the
 * OnLoadMoreListener is called; onLoadMoreComplete() hides the progress bar again.
 * Scroll events are still passed on to the listener the app sets with setOnScrollListener.
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.ViewIds;

public class PullAndLoadListView extends PullToRefreshListView implements AbsListView.OnScrollListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener onLoadMoreListener;
	private OnScrollListener clientScrollListener;
	private ProgressBar footerProgress;
	private boolean loadingMore;

	public PullAndLoadListView(Context context) {
		super(context);
		init(context);
	}

	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullAndLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		View footer = LayoutInflater.from(context).inflate(LayoutIds.load_more_footer, this, false);
		footerProgress = (ProgressBar) footer.findViewById(ViewIds.load_more_progressBar);
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		clientScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (clientScrollListener != null) {
			clientScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (clientScrollListener != null) {
			clientScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (onLoadMoreListener != null && !loadingMore && visibleItemCount > 0
				&& visibleItemCount != totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);
			onLoadMoreListener.onLoadMore();
		}
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
	}
}
