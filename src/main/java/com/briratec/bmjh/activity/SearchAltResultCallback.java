/*
 * Pages weapon search results into SearchResultActivity's weaponList. Every reply hides loading,
 * resets the footer and ends both refresh and load-more. Success also hides the error view, while
 * failure shows it.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;
import com.briratec.bmjh.view.XListViewFooter;

import java.util.List;

class SearchAltResultCallback implements ResultCallback {

	final SearchResultActivity activity;

	SearchAltResultCallback(SearchResultActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (obj != null) {
			List list = (List) obj;
			// Page 1 is a fresh search, so old rows are dropped first. Later pages append, so 10
			// rows followed by 10 more gives 20.
			if (activity.pageIndex == 1) {
				activity.weaponList.clear();
			}
			activity.weaponList.addAll(list);
			activity.weaponAdapter.notifyDataSetChanged();
		}
		// A null reply on page 1 empties the list and puts the no-results hint in the footer. A
		// null reply on a later page changes nothing.
		if (obj == null && activity.pageIndex == 1) {
			activity.weaponList.clear();
			activity.weaponAdapter.notifyDataSetChanged();
			activity.listView.getFooterView().setmHintView("抱歉,暂无搜索结果");
		}
	}

	@Override
	public void onFailure(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}
}
