package com.briratec.bmjh.view;

/**
 * Callbacks of XListView: the top pulled down and released, or the end of the list reached.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
