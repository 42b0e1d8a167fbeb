/*
 * Applies weapon list pages to WeaponActivity. Every reply hides loading, resets the footer and
 * ends load-more. Success hides the error view, while failure shows it. Unlike the search
 * callbacks, it never calls stopRefresh.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.model.WeaponModel;
import com.briratec.bmjh.util.ResultCallback;
import com.briratec.bmjh.view.XListViewFooter;

import java.util.List;

class WeaponListCallback implements ResultCallback {

	final WeaponActivity activity;

	WeaponListCallback(WeaponActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		activity.loadingView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
		activity.listView.stopLoadMore();
		if (obj != null) {
			List<WeaponModel> list = (List<WeaponModel>) obj;
			// Page 1 replaces items and later pages append, so after the error retry sets page 1,
			// the returned rows replace the list.
			if (activity.page == 1) {
				activity.items.clear();
			}
			activity.items.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
		// A null first page empties the list and shows a no-filter-results hint in the footer.
		if (obj == null && activity.page == 1) {
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			activity.listView.getFooterView().setmHintView("抱歉,暂无相关筛选结果.");
		}
	}

	@Override
	public void onFailure(Object obj, Object... params) {
		activity.loadingView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
		activity.listView.stopLoadMore();
	}
}
