package com.briratec.bmjh.view;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager (a framework Fragment): pages of the given ImageViews with a row of dots, one per
 * item, the current one marked. In infinite mode the views are n + 2 (a copy of the last item in
 * front, of the first at the end): settling on page 0 jumps to n, on page n + 1 to 1. With an
 * interval set the page turns by itself.
 */
public class CycleViewPager extends Fragment implements View.OnClickListener {
	private static final int DOT_COLOR = 0x99FFFFFF;
	private static final int DOT_COLOR_CURRENT = 0xFFFF8A00;
	/** Longer than the pager's longest settle (600 ms). */
	private static final int SETTLE_TIMEOUT = 700;

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<?> items = new ArrayList<Object>();
	private ItemClickListener<?> listener;
	private boolean infinite;
	private boolean indicatorVisible;
	private int interval;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	private boolean userScrolling;
	private final CycleHandler handler = new CycleHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Context context = inflater.getContext();
		FrameLayout root = new FrameLayout(context);
		viewPager = new ViewPager(context);
		viewPager.setOnPageChangeListener(new CyclePageListener(this));
		root.addView(viewPager, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		int padding = dp(context, 6);
		indicatorLayout.setPadding(padding, padding, padding, padding);
		indicatorLayout.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
		root.addView(indicatorLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL));
		if (!views.isEmpty()) {
			showData();
		}
		return root;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private static int dp(Context context, int value) {
		return (int) (value * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Call before setData: page 0 and page n + 1 of the views are copies of the last and first item.
	 */
	public void setInfinite(boolean infinite) {
		this.infinite = infinite;
	}

	/**
	 * views: the pages; items: the item of each real page; listener: told of a tap on a page.
	 */
	public <T> void setData(List<ImageView> views, List<T> items,
			ItemClickListener<T> listener) {
		this.views = views;
		this.items = items;
		this.listener = listener;
		for (ImageView view : views) {
			view.setOnClickListener(this);
		}
		if (viewPager != null) {
			showData();
		}
	}

	private void showData() {
		viewPager.setAdapter(new CyclePagerAdapter(views));
		Context context = indicatorLayout.getContext();
		indicatorLayout.removeAllViews();
		int size = dp(context, 8);
		for (int i = 0; i < items.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = size / 2;
			lp.rightMargin = size / 2;
			indicatorLayout.addView(new View(context), lp);
		}
		viewPager.setCurrentItem(isCycling() ? 1 : 0, false);
		markIndicator(viewPager.getCurrentItem());
	}

	public void setIndicatorVisible(boolean visible) {
		indicatorVisible = visible;
		if (indicatorLayout != null) {
			indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Turns to the next page every interval ms; 0 stops it.
	 */
	public void setInterval(int interval) {
		this.interval = interval;
		handler.removeMessages(CycleHandler.MSG_TURN);
		if (interval > 0) {
			handler.sendEmptyMessageDelayed(CycleHandler.MSG_TURN, interval);
		}
	}

	/**
	 * False while the user drags a page and until the page let go of has settled.
	 */
	public boolean canClick() {
		return !userScrolling;
	}

	private boolean isCycling() {
		return infinite && views.size() > 2;
	}

	/**
	 * Index of the item shown on a page.
	 */
	private int itemIndex(int page) {
		if (!isCycling()) {
			return page;
		}
		if (page == 0) {
			return items.size() - 1;
		}
		if (page == views.size() - 1) {
			return 0;
		}
		return page - 1;
	}

	private void markIndicator(int page) {
		int current = itemIndex(page);
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			View dot = indicatorLayout.getChildAt(i);
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			drawable.setColor(i == current ? DOT_COLOR_CURRENT : DOT_COLOR);
			dot.setBackgroundDrawable(drawable);
			dot.setSelected(i == current);
		}
	}

	void onPageSelected(int page) {
		markIndicator(page);
		// Not scrolling (an instant change): no idle state will follow, so jump from here.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			handler.sendEmptyMessage(CycleHandler.MSG_JUMP);
		}
	}

	void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			userScrolling = true;
		} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
			handler.removeMessages(CycleHandler.MSG_SETTLE);
			handler.sendEmptyMessageDelayed(CycleHandler.MSG_SETTLE, SETTLE_TIMEOUT);
		} else {
			userScrolling = false;
			jumpFromCopy();
		}
	}

	/**
	 * The pager moves only as it is drawn: a settle whose window was not drawn (hidden screen)
	 * is finished here, so the idle state and the jump off a copy page still follow.
	 */
	void finishSettle() {
		for (int i = 0; i < 2 && scrollState == ViewPager.SCROLL_STATE_SETTLING; i++) {
			viewPager.computeScroll();
		}
	}

	/**
	 * In infinite mode moves from a copy page to the real page it shows.
	 */
	void jumpFromCopy() {
		if (viewPager == null || !isCycling()) {
			return;
		}
		int last = views.size() - 1;
		int current = viewPager.getCurrentItem();
		if (current == 0) {
			viewPager.setCurrentItem(last - 1, false);
		} else if (current == last) {
			viewPager.setCurrentItem(1, false);
		}
	}

	/**
	 * One tick of the auto turn: the next page, unless the user is dragging.
	 */
	void turn() {
		if (viewPager != null && views.size() > 1 && !userScrolling) {
			jumpFromCopy();
			int next = viewPager.getCurrentItem() + 1;
			viewPager.setCurrentItem(next < views.size() ? next : 0, true);
		}
		if (interval > 0) {
			handler.sendEmptyMessageDelayed(CycleHandler.MSG_TURN, interval);
		}
	}

	/**
	 * Tap on a page: the listener gets the page's item, the page position and the view.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void onClick(View v) {
		int page = views.indexOf(v);
		if (listener != null && page >= 0 && !items.isEmpty()) {
			((ItemClickListener) listener).onItemClick(items.get(itemIndex(page)), page, v);
		}
	}
}
