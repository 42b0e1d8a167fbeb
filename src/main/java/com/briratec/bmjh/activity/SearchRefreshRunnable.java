/*
 * Runs a load-more on SearchResultActivity, then tells its refreshView that loading more has
 * stopped.
 */
package com.briratec.bmjh.activity;

class SearchRefreshRunnable implements Runnable {

	final SearchResultActivity activity;

	SearchRefreshRunnable(SearchResultActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void run() {
		activity.onLoadMore();
		activity.refreshView.stopLoadMore();
	}
}
