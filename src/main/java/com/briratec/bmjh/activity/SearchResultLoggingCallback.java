/*
 * Applies the same paging flow to SearchResultActivity's articleList, logging the raw response
 * under the tag http before using it. Every reply resets the footer and stops both refresh and
 * load-more, and a failure shows the error view.
 */
package com.briratec.bmjh.activity;

import android.util.Log;
import android.view.View;

import com.briratec.bmjh.util.ResultCallback;
import com.briratec.bmjh.view.XListViewFooter;

import java.util.List;

class SearchResultLoggingCallback implements ResultCallback {

	final SearchResultActivity activity;

	SearchResultLoggingCallback(SearchResultActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Logging happens only for non-null replies, and the response text comes from the object's
		// toString.
		if (obj != null) {
			Log.i("http", "requests()");
			Log.i("http", "response=" + obj);
			List list = (List) obj;
			// Page 1 replaces the articles, while any other page appends to them.
			if (activity.pageIndex == 1) {
				activity.articleList.clear();
			}
			activity.articleList.addAll(list);
			activity.articleAdapter.notifyDataSetChanged();
		}
		// A null reply on the first page clears the list and shows a no-results hint.
		if (obj == null && activity.pageIndex == 1) {
			activity.articleList.clear();
			activity.articleAdapter.notifyDataSetChanged();
			activity.listView.getFooterView().setmHintView("抱歉,暂无搜索结果");
		}
	}

	@Override
	public void onFailure(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
