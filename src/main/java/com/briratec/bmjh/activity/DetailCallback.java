/*
 * Handles the result of a DetailActivity load. Both outcomes hide the loading view. Success also
 * hides the error view and appends any returned list to posts before refreshing the adapter, while
 * failure shows the error view.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class DetailCallback implements ResultCallback {

	final DetailActivity activity;

	DetailCallback(DetailActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		if (obj != null) {
			List list = (List) obj;
			activity.posts.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
}
