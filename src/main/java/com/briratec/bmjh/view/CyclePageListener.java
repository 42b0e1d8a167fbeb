/*
 * Forwards only selection and scroll-state changes to CycleViewPager. Scroll offsets fall to the
 * empty defaults of SimpleOnPageChangeListener.
 */
package com.briratec.bmjh.view;

import android.support.v4.view.ViewPager;

/**
 * Hands the page changes of CycleViewPager's pager to it.
 */
class CyclePageListener extends ViewPager.SimpleOnPageChangeListener {
	private final CycleViewPager pager;

	CyclePageListener(CycleViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageSelected(int position) {
		pager.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		pager.onPageScrollStateChanged(state);
	}
}
