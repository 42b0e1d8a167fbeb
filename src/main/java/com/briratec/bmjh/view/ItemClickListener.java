package com.briratec.bmjh.view;

import android.view.View;

/**
 * Tap on a page of CycleViewPager: the item shown there, the page position and the page view.
 */
public interface ItemClickListener<T> {
	void onItemClick(T item, int position, View view);
}
