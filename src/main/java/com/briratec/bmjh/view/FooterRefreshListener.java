package com.briratec.bmjh.view;

/**
 * Called when PullToRefreshView is pulled up past its end.
 */
public interface FooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
