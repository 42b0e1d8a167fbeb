package com.briratec.bmjh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh at the top and load-more at the end. Pulling the first row down
 * by more than 60dp and releasing calls onRefresh() until stopRefresh(); a tap on the footer or
 * reaching the last item calls onLoadMore() once until stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener,
		View.OnClickListener {
	private static final int PULL_REFRESH_DP = 60;
	private static final int HEADER_REFRESHING_DP = 40;

	private LinearLayout headerView;
	private TextView headerHintView;
	private XListViewFooter footerView;
	private XListViewListener listener;

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad;
	private boolean pullRefreshing;
	private boolean lastItemVisible;
	private int scrollState = SCROLL_STATE_IDLE;
	private float lastY;
	private float pullDistance;
	private int refreshDistance;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		refreshDistance = dp(PULL_REFRESH_DP);
		// The hint sits in a container whose height is set while pulling; 0 hides it.
		headerView = new LinearLayout(context);
		headerHintView = new TextView(context);
		headerHintView.setGravity(Gravity.CENTER);
		headerHintView.setTextColor(Color.GRAY);
		headerView.addView(headerHintView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);
		footerView = new XListViewFooter(context);
		addFooterView(footerView, null, false);
		footerView.hide();
		setOnScrollListener(this);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(this);
		} else {
			footerView.hide();
			footerView.setOnClickListener(null);
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public XListViewFooter getFooterView() {
		return footerView;
	}

	/**
	 * Ends the refresh state and hides the header.
	 */
	public void stopRefresh() {
		pullRefreshing = false;
		setHeaderHeight(0);
	}

	/**
	 * Ends the loading state, so the next tap or end of list loads again.
	 */
	public void stopLoadMore() {
		if (footerView.getState() == XListViewFooter.STATE_LOADING) {
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerHintView
				.getLayoutParams();
		lp.height = Math.max(0, height);
		headerHintView.setLayoutParams(lp);
		if (pullRefreshing) {
			headerHintView.setText("正在刷新...");
		} else if (pullDistance > refreshDistance) {
			headerHintView.setText("松开刷新数据");
		} else {
			headerHintView.setText("下拉刷新");
		}
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	private void startRefresh() {
		pullRefreshing = true;
		setHeaderHeight(dp(HEADER_REFRESHING_DP));
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad
				|| footerView.getState() == XListViewFooter.STATE_LOADING) {
			return;
		}
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * Follows every touch of the list, also those its rows take, to track a pull on the top.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !pullRefreshing && isAtTop()
					&& (pullDistance > 0 || deltaY > 0)) {
				pullDistance = Math.max(0, pullDistance + deltaY);
				setHeaderHeight((int) (pullDistance / 2));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = ev.getAction() == MotionEvent.ACTION_UP
					&& enablePullRefresh && !pullRefreshing
					&& pullDistance > refreshDistance;
			pullDistance = 0;
			if (release) {
				startRefresh();
			} else if (!pullRefreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Footer tap.
	 */
	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	/**
	 * Loads more when a scroll brings the last item into view (not again while it stays in view;
	 * not on a layout, e.g. the rows of a list still waiting for its first page).
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int items = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		boolean atEnd = items > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount
						- getFooterViewsCount();
		if (atEnd && !lastItemVisible && scrollState != SCROLL_STATE_IDLE) {
			startLoadMore();
		}
		lastItemVisible = atEnd;
	}

	/**
	 * A scroll that stops at the end loads more, e.g. after a failed load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
			startLoadMore();
		}
	}
}
