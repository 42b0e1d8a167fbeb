/*
 * Serves the given list as pages, one view per position, so the count and order of pages follow
 * the list exactly.
 */
package com.briratec.bmjh.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of CycleViewPager: one given ImageView per page.
 */
class CyclePagerAdapter extends PagerAdapter {
	private final List<ImageView> views;

	CyclePagerAdapter(List<ImageView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its view itself, as instantiateItem returns it.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view must have no parent here. addView throws if the same ImageView is still attached,
		// so the copy pages need their own ImageView objects.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
